/*
 * Encodable object that writes itself through a settable EncodingWriter and returns its encoding
 * as bytes.
 */
package unnamed;

import java.io.IOException;

public final class SignedEncoder extends EncodableObject implements Encodable {
    public EncodingWriter encoder;

    @Override
    public final void writeTo(BaseBufferedOutput bufferedOutput) {
        // Nothing in this class assigns encoder, so it must be set before writeTo runs.
        this.encoder.write(bufferedOutput);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Lets the IOException handler below compile.
            if (false) {
                throw (IOException) null;
            }
            return super.getEncoded();
        } catch (IOException e) {
            // An IOException from the inherited encoding yields null, so callers must check for
            // null.
            return null;
        }
    }
}
