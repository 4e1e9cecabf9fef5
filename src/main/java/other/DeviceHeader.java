package other;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x06 APPGO message; its mode is the header's mode byte.
 */
public class DeviceHeader extends CcsHeaderSettings {

    public DeviceHeader() {
        setCommand(0x06);
    }
}
