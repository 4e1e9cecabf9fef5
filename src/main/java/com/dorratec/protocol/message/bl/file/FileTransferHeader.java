package com.dorratec.protocol.message.bl.file;

import ccs.CcsHeaderSettings;

/**
 * Header of the 0x06 file transfer messages; they add nothing to the common header.
 */
public class FileTransferHeader extends CcsHeaderSettings {

    public FileTransferHeader() {
        setCommand(0x06);
    }
}
