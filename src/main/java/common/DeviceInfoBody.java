package common;

import ccs.CcsBody;

/**
 * Body of the device info messages: the device's info bytes, empty in a request.
 */
public class DeviceInfoBody extends CcsBody {
    private DeviceInfo deviceInfo = new DeviceInfo(new byte[0]);

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public boolean matches(byte[] bs) {
        deviceInfo = new DeviceInfo(bs);
        return true;
    }

    @Override
    public byte[] toBytes() {
        return deviceInfo.data;
    }

    @Override
    public void clear() {
        deviceInfo = new DeviceInfo(new byte[0]);
    }
}
