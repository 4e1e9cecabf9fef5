package app.capture.control;

import com.dorratec.camera.parameter.preview.PreviewId;

import control.ControlBase;

public class LensControl extends ControlBase<Integer> {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;

    public LensControl() {
        this.value = VALUE_0;
        // Low light is off until asked for: while on, the session is always a normal one.
        this.enabled = false;
    }

    public void setLens(PreviewId.LensType lensType) {
    }

    /**
     * True only for VALUE_2; the default VALUE_0 gives false.
     */
    public boolean isStateTwo() {
        return this.value == VALUE_2;
    }
}
