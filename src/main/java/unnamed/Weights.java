/*
 * Int array copied on construction, with equality based on its contents.
 */
package unnamed;

import java.util.Arrays;

/**
 * The exponents present in a field's reduction polynomial, lowest first; the last is its degree.
 */
public final class Weights {
    public final int[] values;

    public Weights(int[] values) {
        // Cloned, so a caller who changes its own array afterwards does not change this one.
        this.values = values.clone();
    }

    @Override
    public boolean equals(Object other) {
        // Compares contents, and hashCode agrees with it, so equal exponent lists can serve as map
        // keys.
        return other instanceof Weights && Arrays.equals(values, ((Weights) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
