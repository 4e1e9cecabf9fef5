package com.dorratec.remoteprotocol.constant;

/**
 * The two bytes a remote-control packet starts with: who sent it. The marks are the ones the
 * gimbal frames use ('$' then '>' or '<').
 */
public enum HeadCode {
    SENDER_CODE(0x24, 0x3E),
    RECEIVER_CODE(0x24, 0x3C);

    public final byte first;
    public final byte second;

    HeadCode(int first, int second) {
        this.first = (byte) first;
        this.second = (byte) second;
    }

    public byte[] getCodeByte() {
        return new byte[]{first, second};
    }

    /**
     * Null when the bytes are short or start with neither code.
     */
    public static HeadCode getValue(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return null;
        }
        for (HeadCode code : values()) {
            if (code.first == bytes[0] && code.second == bytes[1]) {
                return code;
            }
        }
        return null;
    }
}
