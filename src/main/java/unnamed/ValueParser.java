/*
 * Int parsing that never throws.
 */
package unnamed;

/** Lenient number parsing for push command contents. */
public final class ValueParser {
    private ValueParser() {
    }

    /** The number in value, or 0 when it is empty or not a number. */
    public static int toInt(String value) {
        // Any failure yields 0: null, "", " 12", "12.5" and "3000000000" (beyond int range) all
        // give 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
