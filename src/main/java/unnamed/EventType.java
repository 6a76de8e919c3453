/*
 * Lists the event kinds; ActivityActiveTimeStamp is the only one.
 */
package unnamed;

/** Kinds of {@link Event}. */
public enum EventType {
    ActivityActiveTimeStamp
}
