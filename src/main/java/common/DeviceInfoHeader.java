package common;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x1D device info messages: the common six bytes, then the mode byte and the status
 * code byte the reply fills.
 */
public class DeviceInfoHeader extends CcsHeaderSettings {

    public DeviceInfoHeader() {
        setCommand(0x1D);
    }
}
