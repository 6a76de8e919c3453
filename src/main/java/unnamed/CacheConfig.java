/*
 * Mutable settings object: public fields with no checks, filled in directly by its builder.
 */
package unnamed;

/** Settings that CacheConfigBuilder builds: switches, directory and limits. */
public final class CacheConfig {
    public boolean enabled;
    public boolean cacheEnabled;
    public boolean logEnabled;
    public String directory;
    public long maxBytes;
    public long maxAgeSeconds;
    public long retrySeconds;
}
