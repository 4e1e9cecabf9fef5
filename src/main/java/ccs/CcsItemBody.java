/*
 * Lays out a CCS item as the sub-code byte, the status byte, the 2-byte id in the frame's byte
 * order, then the text; matches reads that layout, toBytes writes it, and clear resets the fields.
 */
package ccs;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import com.dorratec.protocol.message.bl.ccs.CCSStatus;
import java.nio.charset.StandardCharsets;

/**
 * A CCS camera-control item: its sub-code, the status, the 2-byte CCS parameter id and the
 * parameter text (UTF-8).
 */
abstract class CcsItemBody extends CcsBody {
    private final int code;
    protected CCSStatus status = CCSStatus.NONE;
    protected short ccsId;
    protected String text = "";

    CcsItemBody(int code) {
        this.code = code;
    }

    public CCSStatus getStatus() {
        return status;
    }

    public void setStatus(CCSStatus status) {
        this.status = status;
    }

    public void setCcsId(short ccsId) {
        this.ccsId = ccsId;
    }

    @Override
    public boolean matches(byte[] bs) {
        // A body shorter than 4 bytes or with another sub-code is rejected, and the fields keep
        // their values; exactly 4 bytes gives empty text.
        if (bs.length < 4 || (bs[0] & 0xff) != code) {
            return false;
        }
        status = CCSStatus.from(bs[1] & 0xff);
        ccsId = (short) ByteOps.packUnsignedShortOrdered(bs[2], bs[3], isBigEndian());
        text = new String(bs, 4, bs.length - 4, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public byte[] toBytes() {
        // The id uses the byte order that matches reads it with.
        byte[] id = ByteOps.intToBytesOfWidth(ccsId, 2, isBigEndian());
        return ByteArrays.concatBytes(new byte[]{(byte) code, (byte) status.value, id[0], id[1]},
                text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void clear() {
        status = CCSStatus.NONE;
        ccsId = 0;
        text = "";
    }
}
