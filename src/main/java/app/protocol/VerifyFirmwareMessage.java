/*
 * Firmware verification message: the header's mode byte is set as the verify mode and read back as
 * the result, and the body holds a length and an offset.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.other.Status;
import common.VerifyFirmwareBody;
import common.VerifyFirmwareHeader;

public class VerifyFirmwareMessage extends BaseMessage2<VerifyFirmwareHeader, VerifyFirmwareBody> {

    public VerifyFirmwareMessage() {
        super(new VerifyFirmwareHeader(), new VerifyFirmwareBody());
    }

    @Override
    public String getTag() {
        return "0x03|校验设备固件";
    }

    public byte getVerifyResult() {
        return getHeader().getMode();
    }

    public short getLength2() {
        return getBody().getLength();
    }

    public Status getStatus() {
        return Status.from(getHeader().getStatusCode());
    }

    public void setVerifyMode(byte mode) {
        getHeader().setMode(mode);
    }

    /**
     * Takes an int offset, unlike FirmwareWriteMessage, which uses a short.
     */
    public void setOffset(int offset) {
        getBody().setOffset(offset);
    }
}
