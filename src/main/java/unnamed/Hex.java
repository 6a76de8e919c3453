/*
 * Turns a string of hex digit pairs into bytes, the high digit of each pair first.
 */
package unnamed;

/**
 * Hexadecimal text to bytes.
 */
public final class Hex {
    private Hex() {
    }

    /**
     * Decodes pairs of hex digits, ignoring whitespace; an odd digit count or other character throws.
     */
    public static byte[] decode(String hex) {
        // Whitespace anywhere is removed first, so "0a 1B\n" gives two bytes; Character.digit
        // accepts either letter case.
        String digits = hex.replaceAll("\\s", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("invalid hex digit in " + hex);
            }
            // E.g. "a7": hi 10, lo 7, (10 << 4) | 7 = 167, which is stored as byte -89.
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }
}
