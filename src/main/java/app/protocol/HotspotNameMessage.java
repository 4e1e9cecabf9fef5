/*
 * Hotspot name message that reads the body's HotspotStatus and name, with framing inherited from
 * HotspotBaseMessage.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotNameBody;

public class HotspotNameMessage extends HotspotBaseMessage<HotspotNameBody> {

    public HotspotNameMessage() {
        super(new HotspotNameBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }

    public String getHotspotName() {
        return getBody().getName();
    }
}
