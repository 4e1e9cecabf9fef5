package other;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x05 reboot messages; the reboot mode is the header's mode byte.
 */
public class RebootHeader extends CcsHeaderSettings {

    public RebootHeader() {
        setCommand(0x05);
    }
}
