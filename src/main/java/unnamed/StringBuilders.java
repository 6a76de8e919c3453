/*
 * Starts a builder with the prefix, then the int in decimal, then the suffix; for example 3, "x"
 * and "y" give "x3y".
 */
package unnamed;

/** Builders for messages that put a number between two texts. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder holding prefix, value and suffix, ready for more appends. */
    public static StringBuilder of(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
