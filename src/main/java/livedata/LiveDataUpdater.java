package livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * Writes a LiveData only when the value changes, so observers are not woken for nothing.
 */
public class LiveDataUpdater {

    /**
     * Returns true when the value differed and was set (on the main thread), false when it was
     * already equal.
     */
    public static <T> boolean update(MutableLiveData<T> liveData, T value) {
        if (Objects.equals(liveData.getValue(), value)) {
            return false;
        }
        liveData.setValue(value);
        return true;
    }
}
