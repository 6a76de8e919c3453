/*
 * Checks header names and values against the allowed ASCII ranges and throws
 * IllegalArgumentException at the first bad character, naming its code and index.
 */
package unnamed;

/**
 * The characters that header names and values may hold.
 */
public final class HeaderValidator {

    /** @throws IllegalArgumentException if the name is empty or holds other than visible ASCII */
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // The range 0x21 to 0x7E excludes space, control characters and non-ASCII, so "Content
            // Type" fails at index 7 with code 32.
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** @throws IllegalArgumentException if the value holds other than tabs and printable ASCII */
    public static void checkValue(String value, String name) {
        // An empty value passes; name appears only in the error message.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Space and tab are allowed in values, while a line break is not: "a\nb" fails at
            // index 1 with code 10.
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }
}
