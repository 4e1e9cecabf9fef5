package cameraui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The camera screen's port panel: open until closed.
 */
public class PortController {
    public final MutableLiveData<Boolean> open = new MutableLiveData<>(true);

    public LiveData<Boolean> getOpen() {
        return open;
    }

    /** Closes the panel; force closes it even while it is in use. */
    public void close(boolean animate, boolean force) {
        open.setValue(false);
    }
}
