/*
 * Adds three public string fields to Message2, all null until set.
 */
package unnamed;

/** A client-report event: a named push event about one message. */
public final class EventMessage extends Message2 {
    public String eventName;
    public String messageId;
    public String extra;
}
