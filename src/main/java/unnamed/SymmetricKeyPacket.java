/*
 * Extends a key packet with three algorithm bytes, which it writes after the base encoding, and
 * can check that the symmetric algorithm is one of three accepted codes.
 */
package unnamed;

import java.math.BigInteger;

public final class SymmetricKeyPacket extends BcpgPacket {

    /**
     * These fields are set after construction; if never set they stay 0, which writeTo emits
     * unchanged and validateAlgorithm rejects.
     */
    public byte s2kType;
    public byte hashAlgorithm;
    public byte symmetricAlgorithm;

    public SymmetricKeyPacket(PacketReader is) {
        super(is);
    }

    public SymmetricKeyPacket(ObjectIdentifier oid, ECPointAffine point) {
        super(oid, point);
    }

    public SymmetricKeyPacket(ObjectIdentifier oid, BigInteger encodedPoint) {
        super(oid, encodedPoint);
    }

    @Override
    public final void writeTo(BaseBufferedOutput out) {
        super.writeTo(out);

        // Order matters: the literal 3 is written first, then the s2k type, the hash algorithm and
        // the symmetric algorithm.
        out.write(3);
        out.write(s2kType);
        out.write(hashAlgorithm);
        out.write(symmetricAlgorithm);
    }

    public final void validateAlgorithm() {
        byte symmetricAlgorithm = this.symmetricAlgorithm;
        if (symmetricAlgorithm != 7 && symmetricAlgorithm != 8 && symmetricAlgorithm != 9) {
            ThrowingFunctions.throwIllegalState("Symmetric key algorithm must be AES-128 or stronger.");
        }
    }
}
