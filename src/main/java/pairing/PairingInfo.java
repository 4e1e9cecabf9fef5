package pairing;

/**
 * A device's pairing state: whether pairing is open.
 */
public class PairingInfo {
    private final boolean open;

    public PairingInfo(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
