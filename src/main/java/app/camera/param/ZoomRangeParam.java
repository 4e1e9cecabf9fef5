package app.camera.param;

import control.ControlBase;

/**
 * The zoom a pinch gesture on the preview's mask asks for.
 */
public class ZoomRangeParam extends ControlBase<Float> {
}
