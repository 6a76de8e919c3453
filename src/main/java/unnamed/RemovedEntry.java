/*
 * Holds an event source and prints as Removed[value], for example Removed[null] when it holds
 * null.
 */
package unnamed;

public final class RemovedEntry {
    public final BaseEventSource value;

    public RemovedEntry(BaseEventSource baseEventSource) {
        this.value = baseEventSource;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }
}
