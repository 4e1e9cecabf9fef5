package message;

import app.protocol.HotspotBaseMessage;

/**
 * Hotspot item 0xB0: switches the hotspot on (1) or off (0).
 */
public class HotspotEnableMessage extends HotspotBaseMessage<HotspotOpenMessage.Body> {

    public HotspotEnableMessage() {
        super(new HotspotOpenMessage.Body(0xB0));
    }

    public HotspotEnableMessage setHotspotEnabled(boolean enabled) {
        getBody().data = new byte[]{(byte) (enabled ? 1 : 0)};
        return this;
    }
}
