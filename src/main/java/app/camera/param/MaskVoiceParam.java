package app.camera.param;

import control.ControlBase;

/**
 * Whether the preview's mask plays its sounds.
 */
public class MaskVoiceParam extends ControlBase<Boolean> {
}
