/*
 * Pairs one ComponentHandle with one EventSink; both references are final and set at construction.
 */
package unnamed;

public final class ValuePair {
    public final ComponentHandle first;
    public final EventSink second;

    public ValuePair(ComponentHandle first, EventSink second) {
        this.first = first;
        this.second = second;
    }
}
