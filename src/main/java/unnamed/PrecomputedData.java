package unnamed;

/** Data precomputed for a curve point and stored with it, by the point-window code. */
public interface PrecomputedData {
}
