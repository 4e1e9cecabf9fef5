/*
 * Holds the guide overlays drawn over the preview as LiveData, each seeded from the CameraSettings
 * singleton: toggled line boxes, one selected line box, a scale box and a safe box. It also holds
 * a zoom level that follows the texture orientation. Each select method writes the choice to
 * config4 first and then publishes it, so the stored settings and the observers stay in step.
 * zoomLevel gets no values until attachListeners registers the orientation listener.
 */
package app.camera.settings;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.common.util.EnumValueUtils;

import app.util.ui.LiveDataUtils;

import camera.control.CameraComponent;

import java.util.Arrays;
import java.util.List;

public class GuideBoxViewModel extends CameraComponent {

    public CameraSettings config4 = CameraSettings.SingletonHolder.getInstance();
    public final MutableLiveData<Integer> zoomLevel = new MutableLiveData<>();
    /**
     * Each pair is a switchable line box and whether it is currently on.
     */
    public MutableLiveData<List<Pair<CameraConfig.LineBox, Boolean>>> lineBoxes = new MutableLiveData<>(config4.getLineSwitch());
    public MutableLiveData<CameraConfig.LineBox> selectedLineBox = new MutableLiveData<>(config4.getLineBox());
    public MutableLiveData<CameraConfig.ScaleBox> selectedScaleBox = new MutableLiveData<>(
            config4.getScaleBox());
    public MutableLiveData<CameraConfig.SafeBox> selectedSafeBox = new MutableLiveData<>(
            config4.getSafeBox());
    public final List<CameraConfig.ScaleBox> scaleBoxes = Arrays.asList(CameraConfig.ScaleBox.values());
    public final List<CameraConfig.SafeBox> safeBoxes = Arrays.asList(CameraConfig.SafeBox.values());
    public final List<CameraConfig.LineBox> lineBoxValues = Arrays.asList(CameraConfig.LineBox.values());


    public GuideBoxViewModel(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {
        cameraSet.getTextureOrientation().addListener(this::onTextureOrientation);
    }

    /**
     * The orientation becomes the zoom level as it is, and previewSid is not used.
     */
    private void onTextureOrientation(Integer orientation, int previewSid) {
        setZoomLevel(orientation);
    }

    /**
     * Rebuilds the switch list from createLineSwitchList, then sets the line box, safe box and
     * scale box each to NONE in config and LiveData.
     */
    public void resetBoxes() {
        loadLineBox();
        selectLineBox(CameraConfig.LineBox.NONE);
        selectSafeBox(CameraConfig.SafeBox.NONE);
        selectScaleBox(CameraConfig.ScaleBox.NONE);
    }

    public void loadLineBox() {
        saveLineBoxes(config4.createLineSwitchList());
    }

    public LiveData<CameraConfig.LineBox> getSelectedLineBox() {
        return selectedLineBox;
    }

    public LiveData<List<Pair<CameraConfig.LineBox, Boolean>>> getLineBoxes() {
        return lineBoxes;
    }

    public LiveData<Integer> getZoomLevel() {
        return zoomLevel;
    }

    public LiveData<CameraConfig.SafeBox> getSelectedSafeBox() {
        return selectedSafeBox;
    }

    public LiveData<CameraConfig.ScaleBox> getSelectedScaleBox() {
        return selectedScaleBox;
    }

    public void selectLineBox(final CameraConfig.LineBox lineBox) {
        // A switch-type box flips only its own flag, and the other pairs keep theirs. For example,
        // selecting B on [(A,on),(B,off)] gives [(A,on),(B,on)]. Any other box becomes the single
        // selected line box instead.
        if (lineBox.isSwitch) {
            saveLineBoxes(EnumValueUtils.mapPairs(lineBoxes.getValue(), null,  new LineBoxExtractor(), (pair) -> {
                return pair.first == lineBox ? !pair.second : pair.second;
            }));
        } else {
            config4.setLineBox(lineBox);
            LiveDataUtils.setValueIfChanged(selectedLineBox, lineBox);
        }
    }

    public final void saveLineBoxes(List<Pair<CameraConfig.LineBox, Boolean>> lineSwitchList) {
        config4.setLineSwitch(lineSwitchList);
        // The list goes through setValueOnMainThread, not setValueIfChanged, so it is published
        // even when it equals the previous list.
        LiveDataUtils.setValueOnMainThread(lineBoxes, lineSwitchList);
    }

    public void selectSafeBox(final CameraConfig.SafeBox store) {
        config4.setSafeBox(store);
        LiveDataUtils.setValueIfChanged(this.selectedSafeBox, store);
    }

    public void selectScaleBox(final CameraConfig.ScaleBox store) {
        config4.setScaleBox(store);
        LiveDataUtils.setValueIfChanged(this.selectedScaleBox, store);
    }

    /**
     * Only a changed orientation reaches observers.
     */
    public void setZoomLevel(final int orientation) {
        LiveDataUtils.setValueIfChanged(this.zoomLevel, orientation);
    }
}
