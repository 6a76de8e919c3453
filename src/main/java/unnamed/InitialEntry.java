/*
 * advance does nothing; this entry only ties the start of the queue to its router.
 */
package unnamed;

/** The first entry of {@link CallbackRouter}'s queue: ready at once, so the first run is posted. */
public final class InitialEntry extends QueueEntry {
    public final CallbackRouter router;

    public InitialEntry(CallbackRouter router) {
        this.router = router;
    }

    @Override
    public void advance() {
    }
}
