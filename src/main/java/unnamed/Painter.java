package unnamed;

/** Something that holds the paint and geometry to draw an indicator. */
public interface Painter {
}
