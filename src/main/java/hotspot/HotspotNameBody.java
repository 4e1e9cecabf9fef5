package hotspot;

/**
 * Hotspot name item: status, then the name.
 */
public class HotspotNameBody extends HotspotBody {

    public HotspotNameBody() {
        super(0x30);
    }

    public String getName() {
        return text;
    }
}
