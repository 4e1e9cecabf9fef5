/*
 * Asks the remote function to send the exposure lock state on every change. The value is cast to
 * LockedPoint but never read, so only the fact of a change matters.
 */
package app.camera.binding;

import androidx.lifecycle.Observer;

import com.dorratec.camplus.ui.camera.main.RemoteFunction;

import app.remote.LockedPoint;

/**
 * Sends the exposure lock state when the locked point changes
 */
public final class RemoteExposureLockObserver implements Observer {
    public final RemoteFunction remoteFunction;

    public RemoteExposureLockObserver(RemoteFunction remoteFunction) {
        this.remoteFunction = remoteFunction;
    }

    @Override
    public final void onChanged(final Object t) {
        final RemoteFunction remoteFunction = this.remoteFunction;
        final LockedPoint it = (LockedPoint) t;
        remoteFunction.sendExposureLockState();
    }
}
