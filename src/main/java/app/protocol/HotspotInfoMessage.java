/*
 * Hotspot message that exposes the body's HotspotStatus and name; command, device and check come
 * from HotspotBaseMessage.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotInfoBody;

public class HotspotInfoMessage extends HotspotBaseMessage<HotspotInfoBody> {

    public HotspotInfoMessage() {
        super(new HotspotInfoBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }

    public String getHotspotName() {
        return getBody().getName();
    }
}
