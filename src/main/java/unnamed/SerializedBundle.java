/*
 * Builds version, timestamp, flags and chunks into an in-memory body, then hands the whole body to
 * out.writePacket with tag 1 and flag true.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SerializedBundle extends PgpPacket {
    public byte[][] chunks;
    public int flags;
    public long timestamp;
    public int version;

    @Override
    public final void encode(BaseBufferedOutput out) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BaseBufferedOutput baseBufferedOutput = new BaseBufferedOutput(byteArrayOutputStream);
        baseBufferedOutput.write(this.version);
        long j = this.timestamp;
        // The long timestamp goes out as eight byte values, most significant first. For example,
        // 258 gives six zeros, then 1, then 2.
        baseBufferedOutput.write((byte) (j >> 56));
        baseBufferedOutput.write((byte) (j >> 48));
        baseBufferedOutput.write((byte) (j >> 40));
        baseBufferedOutput.write((byte) (j >> 32));
        baseBufferedOutput.write((byte) (j >> 24));
        baseBufferedOutput.write((byte) (j >> 16));
        baseBufferedOutput.write((byte) (j >> 8));
        baseBufferedOutput.write((byte) j);
        baseBufferedOutput.write(this.flags);
        int i = 0;
        while (true) {
            byte[][] bArr = this.chunks;
            // Chunks are appended back to back with no length or separator. The packet is written
            // only after the last chunk, so its body is complete when it is passed on.
            if (i == bArr.length) {
                baseBufferedOutput.close();
                out.writePacket(1, byteArrayOutputStream.toByteArray(), true);
                return;
            }
            baseBufferedOutput.write(bArr[i]);
            i++;
        }
    }
}
