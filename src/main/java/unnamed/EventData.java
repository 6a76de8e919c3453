package unnamed;

/** Queued events; items maps a type to the list of its {@link EventMessage}s. */
public final class EventData extends UploadData {
}
