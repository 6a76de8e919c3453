package unnamed;

/** Handle to a component, paired with its EventSink in ValuePair. */
public interface ComponentHandle {
}
