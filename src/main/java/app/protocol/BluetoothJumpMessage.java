/*
 * Heartbeat-header message that exposes its body's state, error status and enabled flag, and lets
 * callers set a mode.
 */
package app.protocol;

import com.dorratec.protocol.core.entities.ErrorStatus;
import common.HeartbeatBody;
import common.HeartbeatHeader;

public class BluetoothJumpMessage extends BaseMessage2<HeartbeatHeader, HeartbeatBody> {
    /**
     * Named values to compare getJumpState results against.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CONNECTED = 2;

    public BluetoothJumpMessage() {
        super(new HeartbeatHeader(), new HeartbeatBody());
    }

    @Override
    public String getTag() {
        return "0x10|蓝牙心跳";
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public int getJumpState() {
        return getBody().getState();
    }

    public ErrorStatus getErrorStatus() {
        return getBody().getErrorStatus();
    }

    public boolean isHeartbeatEnabled() {
        return getBody().isEnabled();
    }

    /**
     * Writes the mode to the body only; nothing here checks it against the STATE_ constants.
     */
    public void setJumpMode(int mode) {
        getBody().setMode(mode);
    }
}
