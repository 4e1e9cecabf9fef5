/*
 * Tracks whether the connected remote currently controls the app, and exposes that as LiveData for
 * the UI to observe. Connection changes reported through RemoteStateBase drive the state:
 * connecting turns control on only when supportControl is set, and disconnecting clears both
 * control and the delayed flag. toggleControl flips control only while connected, and turning
 * control off raises delayedControlLive until control is next turned on. The newest holder is kept
 * in a weak static reference, so isInstanceOn can be asked without holding an object.
 */
package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

import connection.RemoteInfo;
import connection.RemoteStateBase;

import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;

import logging.Logger2;

public class ControlStateHolder extends RemoteStateBase {
    // 远程遥控器的状态是否被控制
    public final MutableLiveData<Boolean> controlStateLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> delayedControlLive = new MutableLiveData<>(false);

    // 控制面板是否显示
    public final MutableLiveData<Boolean> showControl = new MutableLiveData<>(false);

    public boolean supportControl;
    /**
     * Weak so the static slot does not keep a holder alive; each constructor overwrites it, so
     * only the newest holder is seen.
     */
    public static WeakReference<ControlStateHolder> instance;
    public static boolean isInstanceOn() {
        WeakReference<ControlStateHolder> ref = instance;
        ControlStateHolder holder = ref != null ? ref.get() : null;
        // False when no holder was made, its referent was collected, or control is off.
        return holder != null && holder.isControlOn();
    }
    public ControlStateHolder(RemoteInfo remoteInfo) {
        super(remoteInfo);
        instance = new WeakReference<>(this);
    }

    @Override
    public void release() {
        WeakReference<ControlStateHolder> ref = instance;
        // Only the holder that owns the slot clears it, so releasing an older holder leaves a
        // newer holder's reference in place.
        if (ref != null && ref.get() == this) {
            ref.clear();
            instance = null;
        }
    }

    @Override
    public void onConnectionChanged(boolean connect) {
        // On connect, control changes only for remotes that support it; otherwise the current
        // control value is left as it is.
        if (connect) {
            if (supportControl)
                setControlState(true);
        } else {
            setControlState(false);
            setDelayToControl(false);
        }
    }

    public void toggleControl() {
        if (!isConnected()) return;
        // A null value counts as false, so the first toggle on a fresh holder turns control on.
        boolean newControlState = !BooleanParser.unboxOrDefault(controlStateLive.getValue(), false);
        if (!newControlState) {
            setDelayToControl(true);
        }
        setControlState(newControlState);
    }

    public void setDelayToControl(boolean isControl) {
        LiveDataUtils.setValueOnMainThread(delayedControlLive,isControl);

    }

    public LiveData<Boolean> getControlStateLive() {
        return controlStateLive;
    }

    public boolean isControlOn() {
        return BooleanParser.unboxOrDefault(controlStateLive.getValue(), false);
    }

    public boolean isSupportControl() {
        return supportControl;
    }

    public final void setControlState(boolean isControl) {
        // Turning control on ends any delayed state left by an earlier toggle-off.
        if (isControl) {
            setDelayToControl(false);
        }
        Logger2.error("设置控制状态， setControlState: %s", isControl);

        LiveDataUtils.setValueOnMainThread(controlStateLive, isControl);

    }

    public void setSupportControl(boolean supportControl) {
        this.supportControl = supportControl;
    }

    public void setShowControl(boolean show) {
        LiveDataUtils.setValueOnMainThread(showControl, show);
    }

    /**
     * Control goes back to the phone.
     */
    public void resetControl() {
        setControlState(false);
    }

    /**
     * Touches on the preview are the remote's while it controls the app.
     */
    public boolean isTouchBlocked() {
        return isControlOn();
    }

    public void enableControl() {
        setControlState(true);
    }

}
