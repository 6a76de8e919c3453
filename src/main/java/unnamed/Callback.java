package unnamed;

/** Receives what a task or result handler produces. */
public interface Callback {
}
