package unnamed;

/** Marker for a set of callbacks; ExtendedCallbacks joins it with ValueHolder2. */
public interface BaseCallbacks {
}
