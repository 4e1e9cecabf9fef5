package common;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x02 firmware write messages: the write mode is the header's mode byte, and a
 * reply fills its status byte.
 */
public class FirmwareWriteHeader extends CcsHeaderSettings {

    public FirmwareWriteHeader() {
        setCommand(0x02);
    }
}
