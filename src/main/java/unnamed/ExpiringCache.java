/*
 * Keeps key-value pairs in a size-bounded map, wrapping each value in a TimedValue that carries an
 * expiry time in milliseconds. Values go in through put or putAll with the cache-wide ttl. get and
 * lookup unwrap them, removing any entry found past its expiry. The other Map views unwrap values
 * into fresh collections without checking expiry, while containsKey, size, isEmpty and keySet
 * answer straight from the backing map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ExpiringCache<K, V> implements KeyValueStore<K, V>, Map<K, V> {
    public final BoundedLruMap<K, TimedValue<V>> cache;
    public final long ttl;

    /**
     * maxEntries goes straight to the backing map. A ttl of zero or less goes to Errors.fail, and
     * the throw null stops the constructor from completing even if that call returns.
     */
    public ExpiringCache(int maxEntries, long ttl) {
        this.cache = new BoundedLruMap<>(maxEntries);
        if (ttl > 0) {
            this.ttl = ttl;
        } else {
            Errors.fail();
            throw null;
        }
    }

    @Override
    public void clear() {
        this.cache.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.cache.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.values().contains(value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new HashSet of snapshot entries is returned, so adding to it or removing from it does
        // not change the cache.
        Set<Map.Entry<K, V>> resultSet = new HashSet<>();

        Set<Map.Entry<K, TimedValue<V>>> cacheEntries = this.cache.entrySet();

        for (Map.Entry<K, TimedValue<V>> entry : cacheEntries) {
            Map.Entry<K, V> snapshotEntry = new SnapshotEntry<>(entry.getKey(), entry.getValue().value);
            resultSet.add(snapshotEntry);
        }

        return resultSet;
    }

    @Override
    public V get(Object key) {
        TimedValue<V> timedValue = this.cache.get(key);
        V result;

        if (timedValue == null) {
            result = null;
        } else if (System.currentTimeMillis() > timedValue.expiresAt) {
            // expired entries are dropped on access
            this.remove(key);
            result = null;
        } else {
            result = timedValue.value;
        }

        return result;
    }

    @Override
    public boolean isEmpty() {
        return this.cache.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return this.cache.keySet();
    }

    @Override
    public V lookup(K key) {
        return this.get(key);
    }

    @Override
    public V put(K key, V value) {
        // Each put wraps the value anew with the cache's ttl. The backing map hands back the
        // replaced wrapper, which is unwrapped so callers see the old plain value, or null when
        // the key was new.
        TimedValue<V> timed = new TimedValue<>(value, this.ttl);
        timed = this.cache.put(key, timed);

        V result;
        if (timed == null) {
            result = null;
        } else {
            result = timed.value;
        }
        return result;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> from) {
        for (Map.Entry<? extends K, ? extends V> keyValue : from.entrySet()) {
            this.put(keyValue.getKey(), keyValue.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        TimedValue<V> timedValue = this.cache.remove(key);
        V result;
        if (timedValue == null) {
            result = null;
        } else {
            result = timedValue.value;
        }
        return result;
    }

    @Override
    public int size() {
        return this.cache.size();
    }

    @Override
    public Collection<V> values() {
        Collection<TimedValue<V>> timedValues = this.cache.values();
        Collection<V> result = new ArrayList<>();

        for (TimedValue<V> timedValue : timedValues) {
            result.add(timedValue.value);
        }

        return result;
    }
}
