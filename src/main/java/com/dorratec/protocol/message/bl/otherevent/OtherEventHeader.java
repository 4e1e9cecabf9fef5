package com.dorratec.protocol.message.bl.otherevent;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x0a other-event messages.
 */
public class OtherEventHeader extends CcsHeaderSettings {

    public OtherEventHeader() {
        setCommand(0x0a);
    }
}
