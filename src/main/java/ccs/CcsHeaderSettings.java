package ccs;

import app.bytes.ByteOps;
import app.protocol.MessageHeader;

/**
 * Frame header of the BLE message family: the 2-byte head code ("$<" for a request, "$>" for a
 * reply, little-endian as HeaderFrameParser reads it), the 2-byte length of everything after it up
 * to the check bytes, then the command, format, mode and status bytes. Subclasses fix the command.
 */
public class CcsHeaderSettings implements MessageHeader {
    public static final int REQUEST_CODE = 0x3C24;
    public static final int REPLY_CODE = 0x3E24;
    public static final int HEADER_LENGTH = 8;

    protected boolean reply;
    protected int command;
    protected int format;
    protected int payloadLength;
    protected byte mode;
    protected int statusCode;

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /** Status the device answered with; 0 in a request. */
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean validate(byte[] bytes) {
        int hLen = getHeaderLength();
        if (bytes == null || bytes.length < hLen) {
            return false;
        }
        int code = ByteOps.packUnsignedShortOrdered(bytes[0], bytes[1], false);
        if (code != REQUEST_CODE && code != REPLY_CODE) {
            return false;
        }
        if ((bytes[4] & 0xff) != command) {
            return false;
        }
        int length = ByteOps.packUnsignedShortOrdered(bytes[2], bytes[3], false);
        if (length < hLen - 4) {
            return false;
        }
        reply = code == REPLY_CODE;
        format = bytes[5] & 0xff;
        payloadLength = length - (hLen - 4);
        mode = bytes[6];
        statusCode = bytes[7] & 0xff;
        return true;
    }

    @Override
    public byte[] toBytes() {
        int length = getHeaderLength() - 4 + payloadLength;
        return new byte[]{
                (byte) (reply ? REPLY_CODE : REQUEST_CODE), (byte) ((reply ? REPLY_CODE : REQUEST_CODE) >>> 8),
                (byte) length, (byte) (length >>> 8),
                (byte) command, (byte) format, mode, (byte) statusCode};
    }

    /** The total counts the body and the 2 check bytes. */
    @Override
    public void setTotalLength(int len) {
        payloadLength = len - 2;
    }

    @Override
    public void clear() {
        payloadLength = 0;
        reply = false;
        mode = 0;
        statusCode = 0;
    }

    @Override
    public int getPayloadLength() {
        return payloadLength;
    }

    @Override
    public void setPayloadLength(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    @Override
    public int getHeaderLength() {
        return HEADER_LENGTH;
    }
}
