/*
 * Caches at most maxEntries mappings, evicting by least recent access.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map in access order that drops its least recently used entry once it holds more than
 * maxEntries.
 */
public class BoundedLruMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxEntries;

    public BoundedLruMap(int maxEntries) {
        // True selects access order, so a get moves an entry to the newest end.
        super(16, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxEntries;
    }
}
