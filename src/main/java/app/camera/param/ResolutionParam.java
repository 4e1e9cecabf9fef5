package app.camera.param;

import android.util.Size;

import control.ControlBase;

/**
 * The size of the preview's mask.
 */
public class ResolutionParam extends ControlBase<Size> {
}
