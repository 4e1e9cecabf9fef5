package header;

import app.protocol.SeqIdGenerator;

/**
 * The packet headers' sequence ids shared by the remote link.
 */
public class HeaderCache {

    /**
     * The link starts over: the next packet sent takes sequence id 0.
     */
    public static void clear() {
        SeqIdGenerator.setNextId(0);
    }
}
