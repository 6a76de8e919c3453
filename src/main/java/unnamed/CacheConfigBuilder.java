/*
 * Turns the builder's loosely typed public fields into a new CacheConfig on each call to
 * buildConfig. Integer mode codes become booleans, negative sizes and durations become defaults,
 * and an empty directory is replaced by the default storage directory for the given context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CacheConfigBuilder {
    public int mode;
    public int cacheMode;
    public int logMode;
    public String directory;
    public long maxBytes;
    public long maxAgeSeconds;
    public long retrySeconds;

    /**
     * The context is read only when directory is null or empty. A maxBytes of 0 is kept as 0,
     * because only values below zero fall back.
     */
    public final CacheConfig buildConfig(Context context) {
        CacheConfig config = new CacheConfig();
        config.enabled = true;
        config.cacheEnabled = false;
        config.logEnabled = false;
        config.maxBytes = 1048576L;
        config.maxAgeSeconds = 86400L;
        config.retrySeconds = 86400L;
        int mode = this.mode;
        // Only 0 disables; 1, 2 or even -5 all leave enabled true.
        if (mode == 0) {
            config.enabled = false;
        } else if (mode == 1) {
            config.enabled = true;
        } else {
            config.enabled = true;
        }
        if (!TextUtils.isEmpty(directory)) {
            config.directory = directory;
        } else {
            config.directory = StorageUtils.defaultDirectory(context);
        }
        // Negative values fall back to the defaults
        long maxBytes = this.maxBytes;
        // For example, -1 gives 1048576 bytes (1 MiB), while 0 stays 0.
        if (maxBytes > -1L) {
            config.maxBytes = maxBytes;
        } else {
            config.maxBytes = 1048576L;
        }
        long maxAgeSeconds = this.maxAgeSeconds;
        if (maxAgeSeconds > -1L) {
            config.maxAgeSeconds = maxAgeSeconds;
        } else {
            config.maxAgeSeconds = 86400L;
        }
        long retrySeconds = this.retrySeconds;
        if (retrySeconds > -1L) {
            config.retrySeconds = retrySeconds;
        } else {
            config.retrySeconds = 86400L;
        }
        int cacheMode = this.cacheMode;
        // Unlike mode, only exactly 1 turns the cache on; 2 or -1 give false.
        if (cacheMode == 0) {
            config.cacheEnabled = false;
        } else if (cacheMode == 1) {
            config.cacheEnabled = true;
        } else {
            config.cacheEnabled = false;
        }
        int logMode = this.logMode;
        // Log mode follows the same rule as cacheMode: only 1 switches logging on.
        if (logMode == 0) {
            config.logEnabled = false;
            return config;
        }
        if (logMode == 1) {
            config.logEnabled = true;
            return config;
        }
        config.logEnabled = false;
        return config;
    }
}
