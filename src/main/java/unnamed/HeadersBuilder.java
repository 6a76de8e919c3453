/*
 * Wraps an OkHttp Headers.Builder and returns itself from each add, so calls can be chained.
 */
package unnamed;

/**
 * Collects the headers of a request.
 */
public final class HeadersBuilder {
    public final okhttp3.Headers.Builder builder;

    public HeadersBuilder(okhttp3.Headers.Builder builder) {
        this.builder = builder;
    }

    /** Adds a header whose name and value were checked already (see {@link HeaderValidator}). */
    public HeadersBuilder addLenient(String name, String value) {
        // Only the value is trimmed, not the name; addUnsafeNonAscii also accepts non-ASCII
        // characters.
        builder.addUnsafeNonAscii(name, value.trim());
        return this;
    }
}
