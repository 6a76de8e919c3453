package unnamed;

/** Runs scheduled tasks at their time. */
public interface TaskScheduler {
}
