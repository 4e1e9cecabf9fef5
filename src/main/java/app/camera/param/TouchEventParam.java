package app.camera.param;

import android.view.MotionEvent;

import control.ControlBase;

/**
 * The last touch on the preview's mask; listeners get each event.
 */
public class TouchEventParam extends ControlBase<MotionEvent> {
}
