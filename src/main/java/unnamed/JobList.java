package unnamed;

/**
 * The handlers of a job that has not started yet.
 */
public final class JobList extends BaseEventSource implements ChildHandle {
}
