package app.protocol;

/**
 * Sequence ids of the remote-control packets: 16 bits, wrapping. A received sender packet moves
 * the next id past its own.
 */
public class SeqIdGenerator {
    private static int nextId;

    public static synchronized int nextId() {
        int id = nextId;
        nextId = (nextId + 1) & 0xFFFF;
        return id;
    }

    public static synchronized void setNextId(int id) {
        nextId = id & 0xFFFF;
    }
}
