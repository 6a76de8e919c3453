package unnamed;

/** Data precomputed for a curve point and stored with it. */
public interface Element {
}
