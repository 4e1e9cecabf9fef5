package message;

import app.protocol.HotspotBaseMessage;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;

/**
 * Hotspot item 0xA0: resets the hotspot; the reply carries the hotspot status.
 */
public class HotspotResetMessage extends HotspotBaseMessage<HotspotOpenMessage.Body> {

    public HotspotResetMessage() {
        super(new HotspotOpenMessage.Body(0xA0));
    }

    public HotspotStatus getStatus() {
        return getBody().status;
    }
}
