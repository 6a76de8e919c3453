/*
 * Size queries use a per-message cache: getSerializedSize recomputes the size and stores it, and
 * getCachedSize reuses the stored value. After fields change, getSerializedSize must run again
 * before the cached size can be relied on.
 */
package unnamed;

import java.io.IOException;

/**
 * Base of the small hand-written protobuf messages: read from a {@link CodedInput}, written to a
 * {@link CodedOutput}, with the serialized size memoized by each message.
 */
public abstract class MessageMicro {

    /** Returns the size last computed, computing it first if it never was. */
    public abstract int getCachedSize();

    /** Computes the serialized size and memoizes it. */
    public abstract int getSerializedSize();

    public abstract MessageMicro mergeFrom(CodedInput input);

    public abstract void writeTo(CodedOutput output) throws IOException;
}
