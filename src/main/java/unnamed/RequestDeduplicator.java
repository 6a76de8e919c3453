/*
 * Detects a repeat of the same payload sent to the same URL within about a minute. isDuplicate
 * keys a shared map by the payload's MD5 hex plus the URL and stores the elapsed-realtime time of
 * the first sighting. Each call also prunes entries older than 60000 ms.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestDeduplicator
{
    public static final HashMap<String, Long> timestamps = new HashMap<String, Long>();

    /**
     * Gathers the keys first and removes them afterwards, so the map is not changed while its
     * entry set is being iterated.
     */
    public static void removeExpired() {
        final Long now = Long.valueOf(SystemClock.elapsedRealtime());
        final ArrayList<String> toRemove = new ArrayList<String>(timestamps.size());
        for (final Map.Entry<String, Long> e : timestamps.entrySet()) {
            if (now.longValue() - e.getValue().longValue() > 60000L) {
                toRemove.add(e.getKey());
            }
        }

        final int removeSize = toRemove.size();
        for (int i = 0; i < removeSize; ++i) {
            timestamps.remove(toRemove.get(i));
        }
    }

    public static boolean isDuplicate(final String url, final byte[] payload) {
        if (payload == null || payload.length <= 0 || TextUtils.isEmpty(url)) {
            return false;
        }

        // 计算payload的MD5值
        String res = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(payload);
            byte[] md5Bytes = md.digest();
            BigInteger bi = new BigInteger(1, md5Bytes);
            // Pads the hash to 32 hex digits before it is lowercased; if hashing throws, res stays
            // empty and the request is not counted as a duplicate.
            res = String.format("%1$032X", bi);
        } catch (final Exception ex) {}

        res = res.toLowerCase();
        if (TextUtils.isEmpty(res)) {
            return false;
        }

        // 查询md5+url是否存在, 如果存在, 则认为重复. 对于不存在的, 加入到缓存中
        boolean duplicate = false;
        synchronized (timestamps) {
            // A repeat does not refresh the stored time, so the window counts from the first
            // request.
            if (timestamps.get(res + url) != null) {
                duplicate = true;
            }
            else {
                timestamps.put(res + url, Long.valueOf(SystemClock.elapsedRealtime()));
            }

            removeExpired();
        }

        return duplicate;
    }
}
