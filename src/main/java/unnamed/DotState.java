/*
 * newRecord makes an empty record for the caller to fill. submit then logs it at debug level only
 * while reporting is enabled and the time window has not run out.
 */
package unnamed;

/**
 * The push SDK's statistics: enabled for durationMillis from startTime. No push service takes the
 * records here, so a submitted record is only logged.
 */
public final class DotState {
    public boolean enabled;
    public long startTime;
    public int durationMillis;

    public DotRecord newRecord() {
        return new DotRecord();
    }

    public void submit(DotRecord record) {
        // Example: startTime 1000 and durationMillis 500 log submissions until the clock reads
        // 1500 inclusive.
        if (enabled && System.currentTimeMillis() - startTime <= durationMillis) {
            Logger2.debug("dot " + record.key + " = " + record.value);
        }
    }
}
