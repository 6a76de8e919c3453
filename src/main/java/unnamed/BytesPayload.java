/*
 * Wraps a byte array as an exportable value: writeTo emits the bytes unchanged, and toString
 * encodes them once through ConnectionStats and caches the text.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class BytesPayload extends ExportableValue {
    public final byte[] data;
    public transient String cachedString;

    public BytesPayload(byte[] bArr) {
        data = bArr;
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.write(data);
    }

    @Override
    public final String toString() {
        if (cachedString == null) {
            cachedString = ConnectionStats.encodeToString(data);
        }
        return cachedString;
    }
}
