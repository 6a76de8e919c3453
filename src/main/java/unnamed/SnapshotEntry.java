/*
 * SimpleEntry supplies equality, hashing and setValue; this subclass adds only its type.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * A detached copy of one map entry.
 */
public final class SnapshotEntry<K, V> extends AbstractMap.SimpleEntry<K, V> {

    public SnapshotEntry(K key, V value) {
        super(key, value);
    }
}
