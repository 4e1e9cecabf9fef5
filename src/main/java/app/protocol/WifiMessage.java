/*
 * Base for Wi-Fi control messages: command 23 with a fixed device in the body, parsing that
 * rejects other devices, and the same CRC rule as BaseMessage2.
 */
package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import com.dorratec.protocol.message.bl.wifi.WifiDevice;
import wifi.WifiBody;
import wifi.WifiHeader;

public class WifiMessage<T extends WifiBody> extends BaseMessage2<WifiHeader, T> {
    /**
     * This differs from the hotspot device, so a frame from one family fails parse in the other
     * even though both use command 23.
     */
    public static final WifiDevice DEVICE = WifiDevice.EVO2;

    public WifiMessage(T body) {
        super(new WifiHeader(), body);
        getHeader().setCommand(23);   // 0x17
        getHeader().setReply(false);
        getBody().setDevice(DEVICE);
        getBody().setFlag(false);
    }

    @Override
    public boolean parse(byte[] bs) {
        return super.parse(bs) && getBody().getDevice() == DEVICE;
    }

    @Override
    public String getTag() {
        return "0x17|wifi控制事件";
    }

    @Override
    public byte[] computeCheck(byte[] header, byte[] body) {
        int seed = CrcUtils.compute(ByteArrays.concatBytes(
            ByteArrays.copySlice(header, 4, header.length - 4),
            body)
        );
        return ByteOps.intToBytesOfWidth(seed, 2, getBody().isValid());
    }
}
