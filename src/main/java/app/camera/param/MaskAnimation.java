package app.camera.param;

import android.view.View;

import control.ControlBase;

/**
 * The animation the preview's mask plays, on the view the mask is drawn on.
 */
public class MaskAnimation extends ControlBase<Integer> {

    public final View view;

    public MaskAnimation(View view) {
        this.view = view;
    }
}
