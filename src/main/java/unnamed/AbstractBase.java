package unnamed;

/**
 * Shared helpers and markers.
 */
public class AbstractBase {
}
