/*
 * Hotspot state message that adds only a getter for the body's HotspotStatus; framing comes from
 * HotspotBaseMessage.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotStateBody;

public class HotspotStateMessage extends HotspotBaseMessage<HotspotStateBody> {

    public HotspotStateMessage() {
        super(new HotspotStateBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }
}
