/*
 * A plain record with no logic; other code sets and reads its three fields.
 */
package unnamed;

/** Precomputation of a fixed-point comb multiplier: the lookup table, its width and offset point. */
public class Precomp implements Element {
    public ECPointAffine base;
    public PrecompTable table;
    public int width;
}
