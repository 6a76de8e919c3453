package unnamed;

/** Receives the values of a {@link PermissionRequester} stream one by one. */
public interface CollectorState {
    /** Takes one value; may suspend, in which case it returns the suspended marker. */
    Object emit(Object value, Continuation continuation);
}
