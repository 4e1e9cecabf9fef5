/*
 * Holds two observable values for an album screen, a mode flag that starts as false and the
 * current media item, which views observe through the getters and change through the setters.
 */
package album;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.album.model.MediaItem;

import app.util.math.BooleanParser;

public class AlbumViewModel2 extends ViewModel {
    public final MutableLiveData<Boolean> screenMode = new MutableLiveData<>(false);

    public final MutableLiveData<MediaItem> albumData = new MutableLiveData<>();

    public LiveData<Boolean> getScreenMode() {
        return screenMode;
    }

    public MutableLiveData<MediaItem> getAlbumData() {
        return albumData;
    }

    public boolean isScreenModeEnabled() {

        return BooleanParser.unboxOrDefault(screenMode.getValue(), false);
    }

    public void setScreenMode(boolean enabled) {
        // setValue has to be called on the main thread, and observers of getScreenMode receive the
        // new value.
        screenMode.setValue(enabled);
    }

    public void setAlbumData(MediaItem data) {
        albumData.setValue(data);
    }
}
