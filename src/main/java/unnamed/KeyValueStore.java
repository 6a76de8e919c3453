package unnamed;

/**
 * Two-operation key/value contract; implementations decide how null and duplicate keys behave.
 */
public interface KeyValueStore {
    Object lookup(Object key);
    Object put(Object key, Object value);
}
