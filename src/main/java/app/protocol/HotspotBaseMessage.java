/*
 * Base for hotspot messages: it sends command 23 with a fixed device in the body and rejects
 * parsed frames that name any other device.
 */
package app.protocol;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;
import com.dorratec.protocol.message.bl.wifi.WifiDevice;
import wifi.WifiBody;
import wifi.WifiHeader;

public abstract class HotspotBaseMessage<T extends WifiBody> extends BaseMessage2<WifiHeader, T> {
    /**
     * The device written into every outgoing body and required of every parsed one.
     */
    public static final WifiDevice DEVICE = WifiDevice.CARENA3;

    public HotspotBaseMessage(T body) {
        super(new WifiHeader(), body);
        getHeader().setCommand(23);   // 0x17
        getHeader().setReply(false);
        getBody().setDevice(DEVICE);
        getBody().setFlag(false);
    }

    @Override
    public boolean parse(byte[] bs) {
        // super.parse runs first; a frame that parses but names another device still makes this
        // return false, and a failed parse skips the device check.
        return super.parse(bs) && getBody().getDevice() == DEVICE;
    }

    @Override
    public String getTag() {
        return "HotspotMessage";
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
