/*
 * A Message2 that adds count, sum and tag; keyOf builds the string under which equal counters
 * merge.
 */
package unnamed;

/** A client-report perf counter: how often (count) and how long in total (sum) a thing took. */
public final class ChatMessage extends Message2 {
    public long count;
    public long sum;
    public String tag;

    /** Counters with the same key are merged while queued. */
    public static String keyOf(ChatMessage message) {
        // e.g. type 1, code 5 and tag net give 1#5#net; a null tag appears as the text null.
        return message.type + "#" + message.code + "#" + message.tag;
    }
}
