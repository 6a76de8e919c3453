package unnamed;

/**
 * The scope a producer block runs in.
 */
public interface ChannelScope {
}
