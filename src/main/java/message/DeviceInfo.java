package message;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.dorratec.remoteprotocol.constant.ProtoType;
import java.nio.charset.StandardCharsets;

/**
 * A phone on the remote link, as it describes itself to its peer: its id, model, address, port,
 * app name and version. The payload is the JSON form of the set fields, as for EventMessage.
 */
public class DeviceInfo extends JsonMessage {
    private String deviceId;
    private String model;
    private String ip;
    private int port;
    private String appName;
    private String version;

    public String getId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The name shown to the peer's user: the phone model. */
    public String getName() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Whether a push from this phone to the peer may use H.265: there is a peer and this phone has
     * an H.265 encoder.
     */
    public boolean supportsH265(DeviceInfo peer) {
        if (peer == null) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase("video/hevc")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ProtoType getProtoType() {
        return ProtoType.DEVICE_INFO;
    }


    @Override
    public void clear() {
        deviceId = null;
        model = null;
        ip = null;
        port = 0;
        appName = null;
        version = null;
    }

    @Override
    public DeviceInfo clone() {
        DeviceInfo copy = new DeviceInfo();
        copy.parse(toBytes());
        return copy;
    }

    @Override
    public String toString() {
        return new String(toBytes(), StandardCharsets.UTF_8);
    }
}
