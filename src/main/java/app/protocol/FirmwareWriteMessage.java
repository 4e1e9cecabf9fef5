/*
 * Message that writes firmware to the device: the header carries a mode byte and a status code,
 * and the body carries the data bytes and a short offset.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.other.Status;
import common.FirmwareWriteBody;
import common.FirmwareWriteHeader;

public class FirmwareWriteMessage extends BaseMessage2<FirmwareWriteHeader, FirmwareWriteBody> {

    public FirmwareWriteMessage() {
        super(new FirmwareWriteHeader(), new FirmwareWriteBody());
    }

    @Override
    public String getTag() {
        return "0x02|向设备写入固件";
    }

    public byte getWriteMode() {
        return getHeader().getMode();
    }

    public short getOffset() {
        return getBody().getOffset();
    }

    public Status getStatus() {
        return Status.from(getHeader().getStatusCode());
    }

    public void setWriteMode(byte mode) {
        getHeader().setMode(mode);
    }

    public void setFirmwareData(byte[] firmwareData) {
        getBody().setData(firmwareData);
    }

    /**
     * The offset is a short, so values above 32767 cannot be passed to this method.
     */
    public void setOffset(short offset) {
        getBody().setOffset(offset);
    }
}
