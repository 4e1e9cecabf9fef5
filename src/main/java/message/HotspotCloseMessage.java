package message;

import app.protocol.HotspotBaseMessage;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;

/**
 * Hotspot item 0x90: closes the hotspot; the reply carries the hotspot status.
 */
public class HotspotCloseMessage extends HotspotBaseMessage<HotspotOpenMessage.Body> {

    public HotspotCloseMessage() {
        super(new HotspotOpenMessage.Body(0x90));
    }

    public HotspotStatus getStatus() {
        return getBody().status;
    }
}
