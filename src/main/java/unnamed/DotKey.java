/*
 * Names each statistics counter; getKey gives the string under which its record is logged.
 */
package unnamed;

/** Keys of the push SDK's statistics records. */
public enum DotKey {
    CHANNEL_STATS_COUNTER("channel_stats_counter");

    private final String key;

    DotKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
