/*
 * Leaves validation to okhttp3.MediaType.get and wraps the result in this package's MediaType.
 */
package unnamed;

/**
 * Parses media type strings.
 */
public final class MediaTypeParser {

    /**
     * @throws IllegalArgumentException if {@code text} is not a well-formed media type
     */
    public static MediaType parse(String text) {
        return new MediaType(okhttp3.MediaType.get(text));
    }
}
