/*
 * Subclasses write themselves through encode, and getEncoded reuses encode to return the packet's
 * bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A packet that writes itself, header included, to an OpenPGP stream.
 */
public abstract class PgpPacket extends AbstractPacket {
    public abstract void encode(BaseBufferedOutput out) throws IOException;

    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BaseBufferedOutput out = new BaseBufferedOutput(bytes);
        encode(out);
        // out is closed before toByteArray, so the array is taken only after out has finished.
        out.close();
        return bytes.toByteArray();
    }
}
