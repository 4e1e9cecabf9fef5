package com.dorratec.protocol.message.bl.ccs;

/**
 * A CCS reply: its status and the parameter text it carried.
 */
public class CCSParams {
    public final CCSStatus status;
    public final String value;

    public CCSParams(CCSStatus status, String value) {
        this.status = status;
        this.value = value;
    }
}
