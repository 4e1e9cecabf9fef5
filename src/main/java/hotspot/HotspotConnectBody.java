/*
 * Status-and-text hotspot item under code 0x70; all encoding comes from HotspotBody.
 */
package hotspot;

/**
 * Hotspot connect item.
 */
public class HotspotConnectBody extends HotspotBody {

    public HotspotConnectBody() {
        super(0x70);
    }
}
