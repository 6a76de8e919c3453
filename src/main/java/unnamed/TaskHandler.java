package unnamed;

/** Handler that TaskQueueHolder hands its queued tasks to. */
public interface TaskHandler {
}
