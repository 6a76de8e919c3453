/*
 * Subclasses supply writeTo. getEncoded runs it into a fresh in-memory stream and returns the
 * bytes, closing the wrapper before reading the array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A part of an OpenPGP packet (key material, an S2K specifier) that writes its own body.
 */
public abstract class EncodableObject {
    public abstract void writeTo(BaseBufferedOutput out);

    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BaseBufferedOutput out = new BaseBufferedOutput(bytes);
        writeTo(out);
        out.close();
        return bytes.toByteArray();
    }
}
