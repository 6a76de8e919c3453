package unnamed;

/** Marker that ExtendedInterface extends. */
public interface BaseInterface {
}
