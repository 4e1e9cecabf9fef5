package sync;

import java.util.Map;

/**
 * Values the stabilizer synchronised, by item key.
 */
public class SyncData {
    public final Map<Integer, String> values;

    public SyncData(Map<Integer, String> values) {
        this.values = values;
    }
}
