/*
 * Delegates its encoding to a public EncodingWriter, and getEncoded returns null instead of
 * throwing when the superclass encoding hits an IOException.
 */
package unnamed;

import java.io.IOException;

public final class EncodedHolder extends EncodableObject implements Encodable {
    public EncodingWriter writer;

    @Override
    public final void writeTo(BaseBufferedOutput out) {
        this.writer.write(out);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return super.getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }
}
