/*
 * Encodes and decodes the file transfer item that follows the 0x06 header. matches fills all five
 * fields from a received item, toBytes writes them back in the same order, and clear restores the
 * starting defaults. The count and size widths use CcsBody's isBigEndian(), so both directions
 * share one byte order.
 */
package com.dorratec.protocol.message.bl.file;

import java.nio.charset.StandardCharsets;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import ccs.CcsBody;

/**
 * File transfer item: the direction and file type bytes, the 2-byte count (the chunk index, -1
 * when a file is opened), the 4-byte size, then the name or chunk text (UTF-8).
 */
public class FileTransferBody extends CcsBody {
    private Direction direction = Direction.SEND;
    private FileType type = FileType.SUPPORT;
    private int count;
    private int size;
    private String name = "";

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public FileType getType() {
        return type;
    }

    public void setType(FileType type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Eight bytes is the fixed part (1+1+2+4). Anything shorter is rejected with the fields
        // untouched, and an item of exactly 8 bytes decodes with an empty name.
        if (bs == null || bs.length < 8) {
            return false;
        }
        // Masking turns the signed byte into 0-255, and codes past the enum fall back to SEND or
        // SUPPORT.
        direction = Direction.from(bs[0] & 0xff);
        type = FileType.from(bs[1] & 0xff);
        count = ByteOps.packShortOrdered(bs[2], bs[3], isBigEndian());
        size = ByteOps.packInt32Ordered(bs[4], bs[5], bs[6], bs[7], isBigEndian());
        name = new String(bs, 8, bs.length - 8, StandardCharsets.UTF_8);
        return true;
    }

    @Override
    public byte[] toBytes() {
        // Ordinals are written, which from() reads back as the same constants. The count is cast
        // to a short, so -1 goes out as two 0xff bytes.
        return ByteArrays.concatBytes(new byte[]{(byte) direction.ordinal(), (byte) type.ordinal()},
                ByteOps.shortToBytes((short) count, isBigEndian()), ByteOps.intToBytesOfWidth(size, 4, isBigEndian()),
                name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void clear() {
        direction = Direction.SEND;
        type = FileType.SUPPORT;
        count = 0;
        size = 0;
        name = "";
    }
}
