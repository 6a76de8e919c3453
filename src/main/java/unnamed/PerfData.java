package unnamed;

/** Queued perf counters; items maps "type#code" to a map of {@link ChatMessage}s by key. */
public final class PerfData extends UploadData {
}
