package unnamed;

public final class ChannelConfig {

    /**
     * The instance of {@code ChannelConfig} singleton object.
     */
    public static final ChannelConfig INSTANCE = new ChannelConfig();

    public static final int DEFAULT_BUFFER;

    public ChannelConfig() {

    }

    static {
        // Buffer size taken from the "kotlinx.coroutines.channels.defaultBuffer" property
        long readIntProperty = ArrayCopier.readIntProperty(64L,
                1L
                , 2147483646L
                , "kotlinx.coroutines.channels.defaultBuffer");
        // readIntProperty receives the default 64 and the limits 1 and 2147483646; that upper
        // limit fits in an int, which this cast relies on.
        DEFAULT_BUFFER = (int) readIntProperty;
    }
}
