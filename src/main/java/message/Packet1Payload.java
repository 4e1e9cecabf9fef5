package message;

import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.remoteprotocol.constant.ProtoType;


/**
 * The data of a connect packet: the sender's device and the pairing step it takes. No action
 * marks a connect request; a reject may carry its reason. The payload is the JSON form.
 */
public class Packet1Payload extends JsonMessage {
    private ZYEnumDefine.ConnectAction action;
    private DeviceInfo deviceInfo;
    private String reason;

    public ZYEnumDefine.ConnectAction getAction() {
        return action;
    }

    public void setAction(ZYEnumDefine.ConnectAction action) {
        this.action = action;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public ProtoType getProtoType() {
        return ProtoType.CONNECT;
    }


    @Override
    public void clear() {
        action = null;
        deviceInfo = null;
        reason = null;
    }

    @Override
    public Packet1Payload clone() {
        Packet1Payload copy = new Packet1Payload();
        copy.parse(toBytes());
        return copy;
    }
}
