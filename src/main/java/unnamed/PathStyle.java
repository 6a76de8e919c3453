package unnamed;

/** How a path shape is drawn. */
public interface PathStyle {
}
