package message;

import app.protocol.HotspotBaseMessage;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;

import java.nio.charset.StandardCharsets;

/**
 * Hotspot item 0xC0: writes the hotspot configuration text (UTF-8); the reply carries the hotspot
 * status.
 */
public class HotspotConfigMessage extends HotspotBaseMessage<HotspotOpenMessage.Body> {

    public HotspotConfigMessage() {
        super(new HotspotOpenMessage.Body(0xC0));
    }

    public void setValue(String value) {
        getBody().data = value.getBytes(StandardCharsets.UTF_8);
    }

    public HotspotStatus getStatus() {
        return getBody().status;
    }
}
