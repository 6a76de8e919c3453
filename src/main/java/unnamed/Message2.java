/*
 * Bare public fields with no behaviour; callers fill them in directly.
 */
package unnamed;

/** A client-report record of the push SDK: an event or a perf counter. */
public abstract class Message2 {
    public int type;
    public int subType;
    public int code;
    public long timestamp;
    public String eventId;
    public String version;
}
