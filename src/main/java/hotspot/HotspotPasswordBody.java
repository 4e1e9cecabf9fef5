package hotspot;

/**
 * Hotspot password item: status, then the password.
 */
public class HotspotPasswordBody extends HotspotBody {

    public HotspotPasswordBody() {
        super(0x40);
    }

    public void setPassword(String password) {
        text = password;
    }
}
