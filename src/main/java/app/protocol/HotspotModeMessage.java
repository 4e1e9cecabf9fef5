/*
 * Hotspot mode message that adds only a getter for the body's HotspotStatus; framing comes from
 * HotspotBaseMessage.
 */
package app.protocol;

import com.dorratec.protocol.message.bl.wifi.hotspot.HotspotStatus;
import hotspot.HotspotModeBody;

public class HotspotModeMessage extends HotspotBaseMessage<HotspotModeBody> {

    public HotspotModeMessage() {
        super(new HotspotModeBody());
    }

    public HotspotStatus getHotspotStatus() {
        return getBody().getStatus();
    }
}
