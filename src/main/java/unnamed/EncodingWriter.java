/*
 * Writes or reads an unsigned big integer in length-prefixed form; null and negative values are
 * refused at construction.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An OpenPGP multiprecision integer: a two-byte bit count, then the magnitude in
 * (bits + 7) / 8 big-endian bytes.
 */
public final class EncodingWriter {
    public final BigInteger value;

    public EncodingWriter(BigInteger value) {
        if (value == null || value.signum() < 0) {
            throw new IllegalArgumentException("value must not be null, or negative");
        }
        this.value = value;
    }

    public EncodingWriter(PacketReader in) {
        // Example: a bit count of 9 gives (9 + 7) >> 3 = 2 bytes.
        int length = (in.read() << 8 | in.read()) + 7 >> 3;
        byte[] bytes = new byte[length];
        in.readFully(bytes, 0, length);
        this.value = new BigInteger(1, bytes);
    }

    public void write(BaseBufferedOutput out) {
        int bits = value.bitLength();
        out.write(bits >> 8);
        out.write(bits);
        byte[] bytes = value.toByteArray();
        // toByteArray adds a leading zero sign byte when the top bit is set, and that byte is
        // dropped. Example: 255 writes 00 08 FF, and zero writes only 00 00.
        if (bytes[0] == 0) {
            out.write(bytes, 1, bytes.length - 1);
        } else {
            out.write(bytes, 0, bytes.length);
        }
    }
}
