package hotspot;

/**
 * Hotspot info item: status, then the hotspot name.
 */
public class HotspotInfoBody extends HotspotBody {

    public HotspotInfoBody() {
        super(0x50);
    }

    public String getName() {
        return text;
    }
}
