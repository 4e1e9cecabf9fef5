package hotspot;

/**
 * Hotspot mode item.
 */
public class HotspotModeBody extends HotspotBody {

    public HotspotModeBody() {
        super(0x60);
    }
}
