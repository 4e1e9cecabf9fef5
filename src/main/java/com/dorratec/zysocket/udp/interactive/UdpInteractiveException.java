/*
 * Checked exception that wraps an underlying cause together with the raw packet involved and an
 * integer error code, so callers can see which message failed and why.
 */
package com.dorratec.zysocket.udp.interactive;

import packet.RawPacket;

public class UdpInteractiveException extends Exception {
    private final RawPacket mUdpMessage;
    private final int errorCode;


    public UdpInteractiveException(Throwable throwable, RawPacket mUdpMessage, int errorCode) {
        super(throwable);
        this.mUdpMessage = mUdpMessage;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public RawPacket getUdpMessage() {
        return mUdpMessage;
    }
}
