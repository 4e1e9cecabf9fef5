/*
 * Message for syncing and fetching device information: the mode byte and status code live in the
 * header, and the DeviceInfo lives in the body.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.other.Status;
import common.DeviceInfo;
import common.DeviceInfoBody;
import common.DeviceInfoHeader;

public class DeviceInfoSyncMessage extends BaseMessage2<DeviceInfoHeader, DeviceInfoBody> {

    public DeviceInfoSyncMessage() {
        super(new DeviceInfoHeader(), new DeviceInfoBody());
    }

    @Override
    public String getTag() {
        return "0x01|同步及获取设备信息";
    }

    public byte getDeviceInfoMode() {
        return getHeader().getMode();
    }

    public DeviceInfo getDeviceInfo() {
        return getBody().getDeviceInfo();
    }

    /**
     * Converts the raw header status code into a Status through Status.from on each call.
     */
    public Status getStatus() {
        return Status.from(getHeader().getStatusCode());
    }

    public void setDeviceInfoMode(byte mode) {
        getHeader().setMode(mode);
    }
}
