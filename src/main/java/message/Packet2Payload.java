package message;

/**
 * The data of a device-info packet: the sender's DeviceInfo.
 */
public class Packet2Payload extends DeviceInfo {

    @Override
    public Packet2Payload clone() {
        Packet2Payload copy = new Packet2Payload();
        copy.parse(toBytes());
        return copy;
    }
}
