package hotspot;

/**
 * Hotspot on/off state item.
 */
public class HotspotStateBody extends HotspotBody {

    public HotspotStateBody() {
        super(0x10);
    }
}
