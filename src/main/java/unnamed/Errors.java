/*
 * fail always throws an IllegalArgumentException with no message.
 */
package unnamed;

/**
 * Fails an argument check.
 */
public final class Errors {
    private Errors() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
