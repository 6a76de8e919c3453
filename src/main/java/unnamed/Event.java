/*
 * A plain bean with private fields, getters and setters. Nothing is validated: type and data stay
 * null and timestamp stays 0 until set.
 */
package unnamed;

/** One client-report event of the push SDK: its type, data and time. */
public final class Event {
    private EventType type;
    private String data;
    private long timestamp;

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
