/*
 * Null-safe emptiness and file-existence checks, plus builder and concatenation helpers. Several
 * methods are aliases that forward to a single implementation, so changing fileExists or
 * concat(StringBuilder, int, String) changes every caller of their aliases too.
 */
package unnamed;

import java.io.File;

/**
 * String building and path tests used by the screens.
 */
public final class StringUtils {

    /**
     * Null counts as empty, so callers need no null check of their own.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when the path names an existing file. */
    public static boolean fileExists(String path) {
        // The empty check runs first, so a null or empty path returns false without touching the
        // file system.
        return !isEmpty(path) && new File(path).exists();
    }

    public static boolean isExistingFile(String path) {
        return fileExists(path);
    }

    public static boolean isValidPath(String path) {
        return fileExists(path);
    }

    public static boolean t(String path) {
        return fileExists(path);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String s, String next) {
        return new StringBuilder(s).append(next);
    }

    public static StringBuilder startBuilder(String s, String next) {
        return builderOf(s, next);
    }

    public static String concat(String s, String next) {
        return s + next;
    }

    /**
     * This mutates the caller's builder: after the call it also holds n and suffix, so reusing the
     * builder appends after them.
     */
    public static String concat(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    /**
     * For example, 5, "a" and "b" give "a5b".
     */
    public static String concat(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    public static String append(StringBuilder sb, int n, String suffix) {
        return concat(sb, n, suffix);
    }

    public static String appendNumber(StringBuilder sb, int n, String suffix) {
        return concat(sb, n, suffix);
    }

    /** For example 4536 and "颗钻石" give "4536颗钻石". */
    public static String formatWithUnit(StringBuilder sb, int n, String unit) {
        return concat(sb, n, unit);
    }
}
