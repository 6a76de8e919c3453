/*
 * Lays out a fixed-format packet body in a memory buffer and passes the finished bytes to
 * writePacket under tag 4. type, flags, mode and count go first, then the 64-bit timestamp, then
 * checksum.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class HeaderPacket extends PgpPacket {
    public int type;
    public int flags;
    public int mode;
    public int count;
    public long timestamp;
    public int checksum;


    @Override
    public final void encode(BaseBufferedOutput baseBufferedOutput) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BaseBufferedOutput stream = new BaseBufferedOutput(byteArrayOutputStream);
        stream.write(this.type);
        stream.write(this.flags);
        stream.write(this.mode);
        stream.write(this.count);
        // The timestamp goes out big-endian, highest byte first, so 0x0102030405060708 is written
        // as 01 02 03 04 05 06 07 08.
        stream.write((byte) (this.timestamp >> 56));
        stream.write((byte) (this.timestamp >> 48));
        stream.write((byte) (this.timestamp >> 40));
        stream.write((byte) (this.timestamp >> 32));
        stream.write((byte) (this.timestamp >> 24));
        stream.write((byte) (this.timestamp >> 16));
        stream.write((byte) (this.timestamp >> 8));
        stream.write((byte) this.timestamp);
        stream.write(this.checksum);
        stream.close();
        // The caller's stream gets the whole body at once, with tag 4 and the flag true.
        baseBufferedOutput.writePacket(4, byteArrayOutputStream.toByteArray(), true);
    }
}
