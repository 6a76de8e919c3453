/*
 * The expiry is computed once, at construction, as the current clock plus the ttl; for example, a
 * ttl of 5000 makes the value stale five seconds after it is created.
 */
package unnamed;

/**
 * A value with the time, in System.currentTimeMillis terms, after which it is stale.
 */
public final class TimedValue<V> {
    public final V value;
    public final long expiresAt;

    public TimedValue(V value, long ttlMillis) {
        this.value = value;
        this.expiresAt = System.currentTimeMillis() + ttlMillis;
    }
}
