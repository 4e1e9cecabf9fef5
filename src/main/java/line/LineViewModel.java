package line;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.camplus.ui.camera.CameraConfig;

/**
 * The tab the line dialog shows (lines, safe area or frame ratio); none until one is picked.
 */
public class LineViewModel extends ViewModel {

    public final MutableLiveData<CameraConfig.LineType> lineTypeLive = new MutableLiveData<>();

    public LiveData<CameraConfig.LineType> getLineTypeLive() {
        return lineTypeLive;
    }

    public void setLineType(CameraConfig.LineType lineType) {
        lineTypeLive.setValue(lineType);
    }
}
