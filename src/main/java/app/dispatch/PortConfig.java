package app.dispatch;

/**
 * Port numbers, timeouts in milliseconds and the retry count shared by the dispatch classes.
 */
public final class PortConfig {
    public static final int PORT_CLIENT = 6061;
    /** The setting -Ddorratec.remote.port moves the server (0: any free port, as the tests run it). */
    public static final int PORT_SERVER = Integer.getInteger("dorratec.remote.port", 6060);
    public static final int PORT_DISCOVERY = 7061;
    public static final int PORT_HEARTBEAT = 8000;
    public static final int TIMEOUT_MS = 1000;
    public static final int RETRY_COUNT = 3;
    public static final int TIMEOUT_SHORT_MS = 500;
}
