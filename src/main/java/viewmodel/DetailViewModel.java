package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the album detail screen: whether the Video tab (true) or the Audio tab is shown; unset shows audio.
 */
public class DetailViewModel extends ViewModel {
    private final MutableLiveData<Boolean> videoDetailShow = new MutableLiveData<>();

    public LiveData<Boolean> getVideoDetailShow() {
        return videoDetailShow;
    }

    public void setVideoMode(boolean videoMode) {
        videoDetailShow.setValue(videoMode);
    }
}
