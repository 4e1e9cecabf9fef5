/*
 * Device reboot message whose only setting is a mode byte kept in the header, read back through
 * getRebootMode.
 */
package app.protocol;

import other.RebootBody;
import other.RebootHeader;

public class RebootDeviceMessage extends BaseMessage2<RebootHeader, RebootBody> {

    public RebootDeviceMessage() {
        super(new RebootHeader(), new RebootBody());
    }

    @Override
    public String getTag() {
        return "0x05|重启设备";
    }

    public byte getRebootMode() {
        return getHeader().getMode();
    }

    public void setRebootMode(byte mode) {
        getHeader().setMode(mode);
    }
}
