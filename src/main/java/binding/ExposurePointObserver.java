package binding;

import androidx.lifecycle.Observer;

import app.remote.LockedPoint;

import com.dorratec.camplus.ui.camera.main.RemoteFunction;

/**
 * Sends the exposure point and its lock to the remote each time it changes.
 */
public final class ExposurePointObserver implements Observer<LockedPoint> {
    public final RemoteFunction function;

    public ExposurePointObserver(RemoteFunction function) {
        this.function = function;
    }

    @Override
    public void onChanged(LockedPoint point) {
        RemoteFunction.notifyExposurePoint(function, point);
    }
}
