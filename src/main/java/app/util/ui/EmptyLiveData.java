/*
 * LiveData whose constructor posts null, so observers later receive one null emission.
 */
package app.util.ui;

import androidx.lifecycle.LiveData;

public class EmptyLiveData<T> extends LiveData<T>  {

    public EmptyLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create(){
        return new EmptyLiveData<>();
    }

}
