/*
 * Holds the clean-screen mode as LiveData and derives four boolean streams, each true when the
 * mode's priority reaches that of MODE_1 to MODE_4. The mode starts at NONE. disableCleanScreen,
 * exitMode1, toggleCleanScreen and cycleCleanScreenMode all write it through setCleanScreenMode.
 */
package app.camera.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dorratec.camplus.ui.camera.model.CleanScreenMode;
import com.dorratec.common.util.EnumValueUtils;

import camera.control.ParamCallback;

import app.util.ui.LiveDataUtils;

public class CleanScreenController implements ParamCallback {

    /**
     * Must stay declared before the derived streams below, because field initializers run in order
     * and the map calls read this field.
     */
    public MutableLiveData<CleanScreenMode> cleanScreenMode = new MutableLiveData<>(CleanScreenMode.NONE);

    public CleanScreenController() {
    }

    private static Boolean isAboveMode1(CleanScreenMode mode) {
        return mode.priority >= CleanScreenMode.MODE_1.priority;
    }

    private static Boolean isAboveMode2(CleanScreenMode mode) {
        return mode.priority >= CleanScreenMode.MODE_2.priority;
    }

    private static Boolean isAboveMode3(CleanScreenMode mode) {
        return mode.priority >= CleanScreenMode.MODE_3.priority;
    }

    private static Boolean isAboveMode4(CleanScreenMode mode) {
        return mode.priority >= CleanScreenMode.MODE_4.priority;
    }

    /**
     * distinctUntilChanged re-emits only when the result flips, so a move between two modes on the
     * same side of a threshold is silent.
     */
    public final LiveData<Boolean> aboveMode1Live = Transformations.distinctUntilChanged(Transformations
            .map(cleanScreenMode, CleanScreenController::isAboveMode1));

    public final LiveData<Boolean> aboveMode2Live = Transformations.distinctUntilChanged(Transformations
            .map(cleanScreenMode, CleanScreenController::isAboveMode2));

    public final LiveData<Boolean> aboveMode3Live = Transformations.distinctUntilChanged(Transformations
            .map(cleanScreenMode, CleanScreenController::isAboveMode3));

    public final LiveData<Boolean> aboveMode4Live = Transformations.distinctUntilChanged(Transformations
            .map(cleanScreenMode, CleanScreenController::isAboveMode4));


    public void disableCleanScreen() {
        setCleanScreenMode(CleanScreenMode.NONE);
    }

    public void exitMode1() {
        // MODE_1 is left as it is; every other mode, NONE included, is set to NONE.
        switch (cleanScreenMode.getValue()) {
            case MODE_1:
                break;
            default:
                setCleanScreenMode(CleanScreenMode.NONE);
                break;
        }
    }

    public LiveData<CleanScreenMode> getCleanScreenMode() {
        return cleanScreenMode;
    }

    public void setCleanScreenMode(CleanScreenMode mode) {
        LiveDataUtils.setValueIfChanged(cleanScreenMode, mode);
    }

    public void cycleCleanScreenMode() {
        // The next mode comes from the order of CleanScreenMode.values(), starting from the
        // current value.
        setCleanScreenMode(EnumValueUtils.next(cleanScreenMode.getValue(), CleanScreenMode.values()));
    }

    public void toggleCleanScreen() {
        // NONE goes to MODE_1, and any other mode goes back to NONE.
        switch (cleanScreenMode.getValue()) {
            case NONE:
                setCleanScreenMode(CleanScreenMode.MODE_1);
                break;
            default:
                setCleanScreenMode(CleanScreenMode.NONE);
                break;
        }
    }
}
