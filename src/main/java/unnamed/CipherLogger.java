/*
 * Holds one static helper, fail, which always throws IllegalArgumentException with the given
 * message and logs nothing.
 */
package unnamed;

/**
 * Rejects bad arguments to the crypto code.
 */
public final class CipherLogger {
    private CipherLogger() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
