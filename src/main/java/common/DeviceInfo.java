package common;

/**
 * Info bytes a device sends about itself, as it sent them.
 */
public class DeviceInfo {
    public final byte[] data;

    public DeviceInfo(byte[] data) {
        this.data = data;
    }
}
