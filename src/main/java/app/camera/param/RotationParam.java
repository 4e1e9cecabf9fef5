package app.camera.param;

import control.ControlBase;

/**
 * Which way the preview's mask is turned, in degrees.
 */
public class RotationParam extends ControlBase<Integer> {
}
