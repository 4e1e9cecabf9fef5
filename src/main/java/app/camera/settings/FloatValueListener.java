/*
 * Adapter that forwards a ParamNotifier change to FloatParamController.onFloatChanged. It casts
 * the value to Float and ignores the int argument.
 */
package app.camera.settings;

import control.ParamNotifier;

public final class FloatValueListener implements ParamNotifier.Listener {
  public final FloatParamController controller;

  public FloatValueListener(FloatParamController controller) {
    this.controller = controller;
  }

  @Override
  public final void onChanged(Object obj, int i) {
    // A value that is not a Float throws ClassCastException here.
    this.controller.onFloatChanged((Float) obj);
  }
}
