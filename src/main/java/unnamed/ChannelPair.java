/*
 * Immutable pair of a header list and channel options, set once in the constructor.
 */
package unnamed;

public final class ChannelPair {
    public final HeaderList headers;
    public final ChannelOptions options;

    public ChannelPair(HeaderList headers, ChannelOptions options) {
        this.headers = headers;
        this.options = options;
    }
}
