package unnamed;

/**
 * Media types of request bodies.
 */
public final class ApiConfig2 {
    /** multipart/form-data, the type of multipart uploads. */
    public static final MediaType FORM = MediaTypeParser.parse("multipart/form-data");
}
