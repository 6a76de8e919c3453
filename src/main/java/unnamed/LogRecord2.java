/*
 * Mutable log entry; duration starts at zero, other fields default.
 */
package unnamed;

public final class LogRecord2 {
    public int count;
    public int level;
    public String message;
    public String tag;
    public long timestamp;
    public long duration = 0;
}
