package sync;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x04 data-sync message.
 */
public class SyncHeader extends CcsHeaderSettings {

    public SyncHeader() {
        setCommand(0x04);
    }
}
