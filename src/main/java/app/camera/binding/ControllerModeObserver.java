/*
 * Passes each changed LiveData value, unboxed to an int, to the notifier's setExposure; a null or
 * non-Integer value throws at the cast.
 */
package app.camera.binding;

import androidx.lifecycle.Observer;

import app.remote.StateNotifier;

/**
 * Forwards each changed value to the state notifier
 */
public final class ControllerModeObserver implements Observer {
    public final StateNotifier controller;

    public ControllerModeObserver(StateNotifier controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(final Object t) {
        final StateNotifier controller = this.controller;
        final int n = (int) t;
        controller.setExposure(n);
    }
}
