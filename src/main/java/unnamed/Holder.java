package unnamed;

/**
 * Marker for anything handed to a cipher or signer when it is initialised (keys, parameters).
 */
public interface Holder {
}
