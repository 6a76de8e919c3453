package unnamed;

/** Marks a dialog-items helper; it is never asked anything through this type. */
public interface ItemsSupport {
}
