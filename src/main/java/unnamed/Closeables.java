/*
 * Static helpers of two kinds: closing a Closeable under different failure rules, and scanning a
 * String or BufferedSource by index. The scanners take a half-open range from start up to end.
 * When nothing is found they return end (skipTrailing returns start), so callers can use the
 * result directly as a bound.
 */
package unnamed;

import java.io.Closeable;

/**
 * Closing helpers and scanning helpers for URL text and frame headers.
 */
public final class Closeables {

    /**
     * Closes {@code closeable}; a failure is added to {@code cause} when there is one, and thrown
     * otherwise.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws java.io.IOException {
        // A null closeable is ignored in both paths.
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            // Without a pending cause, a close failure propagates to the caller.
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            // With a pending cause, any close failure, even an Error, is attached as suppressed,
            // so the caller's first exception stays the one thrown.
            cause.addSuppressed(e);
        }
    }

    /** Closes {@code closeable}, ignoring any checked exception. */
    public static void closeQuietly(Closeable closeable) {
        // Runtime exceptions, a NullPointerException on null included, are rethrown; only checked
        // exceptions are swallowed.
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /** Reads a big-endian 24-bit unsigned int. */
    public static int readMedium(BufferedSource source) {
        // Java evaluates operands left to right, so the first byte read becomes the highest one.
        // e.g. 0x01 0x02 0x03 give 0x010203 = 66051. Masking with 0xff stops sign extension of
        // bytes above 0x7f.
        return (source.readByte() & 0xff) << 16 | (source.readByte() & 0xff) << 8 | source.readByte() & 0xff;
    }

    /** The first index from {@code start} before {@code end} of a char in {@code chars}, or end. */
    public static int indexOfAny(int start, int end, String input, String chars) {
        // e.g. indexOfAny(0, 5, "a=b&c", "&=") returns 1.
        for (int i = start; i < end; i++) {
            if (chars.indexOf(input.charAt(i)) >= 0) {
                return i;
            }
        }
        return end;
    }

    /** The first index of {@code c} from {@code start} before {@code end}, or end. */
    public static int indexOfChar(String input, char c, int start, int end) {
        for (int i = start; i < end; i++) {
            if (input.charAt(i) == c) {
                return i;
            }
        }
        return end;
    }

    /** The index of the first char from {@code start} that is not ASCII white space. */
    public static int skipLeading(int start, int end, String input) {
        // e.g. for "  ab " from 0 to 5 it returns 2.
        for (int i = start; i < end; i++) {
            if (!isAsciiSpace(input.charAt(i))) {
                return i;
            }
        }
        return end;
    }

    /** The index after the last char before {@code end} that is not ASCII white space. */
    public static int skipTrailing(int start, int end, String input) {
        // Scans backwards: for "  ab " with start 0 and end 5 it returns 4. An all-space range
        // returns start, giving an empty span.
        for (int i = end - 1; i >= start; i--) {
            if (!isAsciiSpace(input.charAt(i))) {
                return i + 1;
            }
        }
        return start;
    }

    private static boolean isAsciiSpace(char c) {
        // Only these five chars count; other Unicode white space does not.
        return c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
    }
}
