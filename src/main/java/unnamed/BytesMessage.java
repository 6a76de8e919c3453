/*
 * Protocol buffer message with one optional bytes field, number 1. It reads that field from
 * CodedInput, writes it to CodedOutput only when set, and caches the computed size.
 */
package unnamed;

import java.io.IOException;

public final class BytesMessage extends MessageMicro {


    public BytesMessage() {
    }


    public boolean hasValue;

    /**
     * A value of -1 means the size has not been computed yet, and getCachedSize then computes it
     * on demand.
     */
    public int memoizedSize;

    public byte[] value;

    @Override
    public final int getCachedSize() {
        if (memoizedSize < 0) {
            getSerializedSize();
        }
        return memoizedSize;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInput codedInput) {
        while (true) {
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type.
            if (tag == 10) {
                byte[] byteString = codedInput.readBytes();
                hasValue = true;
                value = byteString;
                continue;
            }
            // Other fields are skipped. If skipField returns false, reading stops and the message
            // is returned as read so far.
            if (!codedInput.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutput codedOutputStreamMicro) throws IOException {
        if (hasValue) {
            codedOutputStreamMicro.writeBytes(1, value);
        }
    }

    @Override
    public final int getSerializedSize() {

        int i = hasValue ? CodedOutput.computeBytesSize(1, value) : 0;

        memoizedSize = i;
        return i;
    }


    {
        // Each instance starts with an unknown size and an empty value array.
        memoizedSize = -1;
        value = new byte[0];
    }
}
