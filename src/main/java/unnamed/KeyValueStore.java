/*
 * Generic contract: look up a value by key, or put one.
 */
package unnamed;

public interface KeyValueStore<K, V> {
    V lookup(K key);
    V put(K key, V value);
}
