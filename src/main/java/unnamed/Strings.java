/*
 * Null-aware case comparisons, region and char tests, and a byte-to-char conversion that accepts
 * every byte value.
 */
package unnamed;

/**
 * String comparisons.
 */
public final class Strings {

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls count as equal, while a null and a non-null never do.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Whether {@code other} occurs in {@code input} at {@code offset}. */
    public static boolean regionMatchesIgnoreCase(String input, String other, int offset, boolean ignoreCase) {
        // The ignoreCase flag decides how letters compare, and an offset outside the input gives
        // false rather than an exception.
        return input.regionMatches(ignoreCase, offset, other, 0, other.length());
    }

    public static boolean containsChar(String s, char c) {
        return s.indexOf(c) >= 0;
    }

    /** Each byte as the char of the same value (ISO-8859-1). */
    public static String fromByteArray(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
