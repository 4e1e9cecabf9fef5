package message;

/**
 * Item 0x02 of the device queries: the serial number (UTF-8) the reply fills.
 */
public class SerialNumberMessage extends DeviceQueryMessage<NameMessage.Body> {

    public SerialNumberMessage() {
        super(new NameMessage.Body(0x02));
    }

    @Override
    public String getTag() {
        return "0x02|序列号";
    }

    public String getSerialNumber() {
        return getBody().text;
    }
}
