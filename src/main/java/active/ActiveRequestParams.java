package active;

/**
 * What a state query asks with: the protocol version and the reply timeout (seconds).
 */
public class ActiveRequestParams {
    public final int version;
    public final int timeout;

    public ActiveRequestParams(int version, int timeout) {
        this.version = version;
        this.timeout = timeout;
    }
}
