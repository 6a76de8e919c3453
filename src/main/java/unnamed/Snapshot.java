/*
 * All six references are final and stored as given. items is keyed by each item's EventSink
 * wrapper.
 */
package unnamed;

import java.util.Map;

/** An immutable copy of a registry's state; items maps each item's wrapper to its value. */
public final class Snapshot {
    public final Object source;
    public final Object target;
    public final Map<EventSink, Object> items;
    public final Object options;
    public final Object attributes;
    public final Object extras;

    public Snapshot(Object source, Object target, Map<EventSink, Object> items, Object options, Object attributes, Object extras) {
        this.source = source;
        this.target = target;
        this.items = items;
        this.options = options;
        this.attributes = attributes;
        this.extras = extras;
    }
}
