package collection;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the value made for each key, so the key can later be traded back for it.
 */
public class BindingMap<K, V> {
    private final Map<K, V> map = new HashMap<>();

    public synchronized V bind(K key, V value) {
        map.put(key, value);
        return value;
    }

    /** Returns the value bound to key and forgets it; null when nothing is bound. */
    public synchronized V unbind(K key) {
        return map.remove(key);
    }
}
