/*
 * Hotspot connect message that adds only a getter for the body's HotspotStatus.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotConnectBody;

public class HotspotConnectMessage extends HotspotBaseMessage<HotspotConnectBody> {

    public HotspotConnectMessage() {
        super(new HotspotConnectBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }
}
