/*
 * Holds the texts and scroll flag that a dialog displays, as LiveData that a view can observe.
 * Every setter passes its value to LiveDataUtils.postValueOnMain instead of setting it directly.
 * Each getter returns the same object typed as read-only LiveData, although the fields themselves
 * are public and mutable.
 */
package dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.ui.LiveDataUtils;

public class DialogViewModel extends ViewModel {

    /**
     * Without an initial value these hold null, and observers are not called until a value is set.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> contentText = new MutableLiveData<>();
    public final MutableLiveData<String> checkBoxText = new MutableLiveData<>();
    public final MutableLiveData<String> negativeText = new MutableLiveData<>();
    public final MutableLiveData<String> positiveText = new MutableLiveData<>();
    /**
     * Starts at false, so an observer gets a value as soon as it subscribes.
     */
    public final MutableLiveData<Boolean> scroll = new MutableLiveData<>(false);

    /**
     * Returns the field itself, so observers of the getter see every setter's update.
     */
    public LiveData<String> getCheckBoxText() {
        return checkBoxText;
    }

    public LiveData<String> getContentText() {
        return contentText;
    }

    public LiveData<Boolean> getScroll() {
        return scroll;
    }

    public LiveData<String> getNegativeText() {
        return negativeText;
    }

    public LiveData<String> getPositiveText() {
        return positiveText;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setCheckBoxText(String checkboxText) {
        LiveDataUtils.postValueOnMain(this.checkBoxText, checkboxText);
    }

    public void setContentText(String contentText) {
        LiveDataUtils.postValueOnMain(this.contentText, contentText);
    }

    public void setScroll(boolean scroll) {
        LiveDataUtils.postValueOnMain(this.scroll, scroll);
    }

    public void setNegativeText(String negativeText) {
        LiveDataUtils.postValueOnMain(this.negativeText, negativeText);
    }

    public void setPositiveText(String positiveText) {
        LiveDataUtils.postValueOnMain(this.positiveText, positiveText);
    }

    public void setTitle(String title) {
        LiveDataUtils.postValueOnMain(this.title, title);
    }
}
