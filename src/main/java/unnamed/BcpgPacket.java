/*
 * Reads and writes elliptic-curve public key fields in one order: a one-byte OID length, the OID
 * contents, then the point as a multiprecision integer through EncodingWriter. Parsing and writeTo
 * mirror each other, so what one writes the other reads back.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Elliptic-curve public key material: the curve's OID (contents only, after a length byte) and
 * the encoded point as a multiprecision integer.
 */
public abstract class BcpgPacket extends EncodableObject implements Encodable {
    public final ObjectIdentifier oid;
    public final BigInteger point;

    protected BcpgPacket(PacketReader in) {
        int length = in.read();
        // Lengths 0 and 0xFF are rejected as future extensions before any contents are read.
        if (length == 0 || length == 0xFF) {
            throw sneakyThrow(new IOException("future extensions not yet implemented"));
        }
        // A negative read result means the stream ended before the length byte.
        if (length < 0) {
            throw sneakyThrow(new IOException("unexpected end-of-stream"));
        }
        byte[] contents = new byte[length];
        in.readFully(contents, 0, length);
        this.oid = ObjectIdentifier.fromContents(contents);
        this.point = new EncodingWriter(in).value;
    }

    protected BcpgPacket(ObjectIdentifier oid, ECPointAffine point) {
        this(oid, new BigInteger(1, point.getEncoded()));
    }

    protected BcpgPacket(ObjectIdentifier oid, BigInteger encodedPoint) {
        this.oid = oid;
        this.point = encodedPoint;
    }

    @Override
    public void writeTo(BaseBufferedOutput out) {
        byte[] contents = oid.getContents();
        out.write(contents.length);
        out.write(contents, 0, contents.length);
        new EncodingWriter(point).write(out);
    }

    /**
     * Lets a checked IOException leave a constructor that declares none; the cast to T is erased,
     * so nothing wraps it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
