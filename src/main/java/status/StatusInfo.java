package status;

/**
 * Detail bytes of a status query reply, as the device sent them.
 */
public class StatusInfo {
    public final byte[] data;

    public StatusInfo(byte[] data) {
        this.data = data;
    }
}
