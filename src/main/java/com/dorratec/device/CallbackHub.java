package com.dorratec.device;

import com.dorratec.protocol.constants.BoxWorkingMode;
import com.dorratec.protocol.constants.WorkingMode;

import pairing.PairingInfo;

/**
 * Holds the control listener of one Stabilizer and the pairing info it last received.
 */
public class CallbackHub {
    public ControlListener controlListener;
    public PairingInfo pairingInfo;

    public void setControlListener(ControlListener listener) {
        this.controlListener = listener;
    }

    public void updatePairingInfo(PairingInfo info) {
        this.pairingInfo = info;
    }

    /**
     * Device-side control events: activation, working modes, progress and key events.
     */
    public interface ControlListener {
        void onActivated();

        void onBoxWorkingMode(BoxWorkingMode mode);

        void onProgress(Integer value);

        void onDeactivated();

        void onStatus(Integer value);

        void onTypeChanged(int type);

        void onValueChanged(Integer value);

        void onWorkingMode(WorkingMode mode);

        void onDone(Integer value);

        void onKeyEvent(int type, int code);
    }
}
