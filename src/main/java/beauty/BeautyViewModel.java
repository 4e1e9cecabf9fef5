package beauty;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.ui.camera.CameraConfig;

/**
 * The beauty item the beauty dialog edits; OFF until another is picked.
 */
public class BeautyViewModel extends ViewModel {

    public final MutableLiveData<CameraConfig.Beauty> selected = new MutableLiveData<>(CameraConfig.Beauty.OFF);

    public LiveData<CameraConfig.Beauty> getSelected() {
        return selected;
    }

    public void select(CameraConfig.Beauty beauty) {
        selected.setValue(beauty);
    }
}
