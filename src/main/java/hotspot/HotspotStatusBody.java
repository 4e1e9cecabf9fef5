package hotspot;

/**
 * Hotspot status query item.
 */
public class HotspotStatusBody extends HotspotBody {

    public HotspotStatusBody() {
        super(0x20);
    }
}
