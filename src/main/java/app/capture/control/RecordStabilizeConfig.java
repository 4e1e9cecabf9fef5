/*
 * Keeps the stabilization modes each lens supports and exposes the selected lens's list as the
 * control's choices. Callers register lists with addStabilizeList; selectLens then swaps in one
 * lens's list and enables the control only when that lens offers a real choice.
 */
package app.capture.control;

import android.util.ArrayMap;

import androidx.annotation.RestrictTo;

import com.dorratec.camera.parameter.preview.PreviewId.LensType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.camera.support.CameraLogger;
import control.ListControlBase;

public class RecordStabilizeConfig extends ListControlBase<Integer> {

    public static final int STABILIZE_OFF = 0;
    public static final int STABILIZE_1 = 1;
    public static final int STABILIZE_2 = 2;
    public static final int STABILIZE_3 = 3;
    public static final int STABILIZE_4 = 4;

    /**
     * Replaced wholesale by selectLens; this is the list getValues returns.
     */
    public List<Integer> stabilizeModes = new ArrayList<>();
    public final ArrayMap<LensType, List<Integer>> lensStabilizeModes = new ArrayMap<>(10);

    public RecordStabilizeConfig() {
        // Stabilization starts off until a mode is set.
        value = STABILIZE_OFF;
    }

    @Override
    public List<Integer> getValues() {
        return stabilizeModes;
    }

    public void addStabilizeList(List<Integer> list, LensType lensType) {
        // A null list or lens is ignored, so no entry is stored for it.
        if (list == null || lensType == null) return;
        CameraLogger.logVerbose("addStabilizeList ,list=" + list);
        // Replaces any earlier list for the same lens.
        lensStabilizeModes.put(lensType, list);
    }

    public List<Integer> getStabilizeListForLens(LensType lensType) {
        return lensStabilizeModes.get(lensType);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void set(Integer integer) {
        CameraLogger.logVerbose("set RecordStabilize integer=" + integer);
        super.set(integer);
    }

    public void selectLens(LensType lensType) {
        // An unknown lens gives null, which getValues then returns. The selected value is
        // not reset here.
        stabilizeModes = lensStabilizeModes.get(lensType);
        // Only selectable when the lens offers more than one mode
        setEnabled(stabilizeModes != null && stabilizeModes.size() > 1);
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface StabilizeMode {
    }

}
