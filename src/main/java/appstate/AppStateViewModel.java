package appstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State the camera screen shares with its helpers: whether the control panel (shown while OTG is
 * on and the user is logged in) is active.
 */
public class AppStateViewModel extends ViewModel {
    public final Panel panel = new Panel();

    public static class Panel {
        public final MutableLiveData<Boolean> visibleState = new MutableLiveData<>(false);

        public LiveData<Boolean> getVisibleState() {
            return visibleState;
        }

        public void setActive(boolean active) {
            visibleState.setValue(active);
        }
    }
}
