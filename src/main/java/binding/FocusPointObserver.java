package binding;

import androidx.lifecycle.Observer;

import app.remote.LockedPoint;

import com.dorratec.camplus.ui.camera.main.RemoteFunction;

/**
 * Sends the focus point and its lock to the remote each time it changes.
 */
public final class FocusPointObserver implements Observer<LockedPoint> {
    public final RemoteFunction function;

    public FocusPointObserver(RemoteFunction function) {
        this.function = function;
    }

    @Override
    public void onChanged(LockedPoint point) {
        RemoteFunction.notifyFocusPoint(function, point);
    }
}
