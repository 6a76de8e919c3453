/*
 * Reads and writes a public key packet body. The body holds a version byte, a four-byte big-endian
 * creation time in seconds, a two-byte validity count only for version 3 or lower, an algorithm
 * byte, and then key material for that algorithm. The reader constructor parses this layout and
 * picks the material type from the algorithm byte. encodeBody writes the same layout back, and
 * encode emits it with packet tag 6. The Date constructor builds a version 4 packet, so no
 * validity field is written.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class PgpPublicKeyPacket extends PgpPacket {

    /**
     * Seconds since the epoch; only the low 32 bits are written.
     */
    public final long creationTime;
    
    public final int algorithm;

    /**
     * encodeBody casts this to EncodableObject, so material passed to the Date constructor must be
     * one.
     */
    public final Encodable keyMaterial;
    public final int version;
    /**
     * Read and written only when the version is 3 or lower; the Date constructor leaves it at 0.
     */
    public int validDays;

    @Override
    public void encode(BaseBufferedOutput output) {
        byte[] body = this.encodeBody();
        output.writePacket(6, body, true);
    }

    public final byte[] encodeBody() {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final BaseBufferedOutput stream = new BaseBufferedOutput(outputStream);

        // 写入版本号
        final int ver = this.version;
        stream.write(ver);

        // 写入创建时间的 4 字节 (大端模式)
        final long time = this.creationTime;
        // Example: time 0x5F000001 writes the bytes 5F 00 00 01.
        stream.write((byte) (time >> 24));
        stream.write((byte) (time >> 16));
        stream.write((byte) (time >> 8));
        stream.write((byte) time);

        // 如果是旧版本，写入有效期天数
        if (ver <= 3) {
            final int validity = this.validDays;
            stream.write((byte) (validity >> 8));
            stream.write((byte) validity);
        }

        // 写入算法 ID
        stream.write(this.algorithm);

        // 写入特定算法的密钥材料
        ((EncodableObject) this.keyMaterial).writeTo(stream);

        stream.close();
        return outputStream.toByteArray();
    }

    public PgpPublicKeyPacket(final PacketReader reader) {
        this.version = reader.read();
        // Only the first byte is widened to long before shifting by 24, which keeps the value
        // positive: bytes 80 00 00 01 give 2147483649.
        this.creationTime = (long) reader.read() << 24 | reader.read() << 16 | reader.read() << 8 | reader.read();
        if (this.version <= 3) {
            this.validDays = reader.read() << 8 | reader.read();
        }

        // The byte cast turns read values 128 to 255 negative, so they match no case and reach the
        // default branch.
        this.algorithm = (byte) reader.read();
        switch (this.algorithm) {
            case 18: {
                SymmetricKeyPacket keyPacket = new SymmetricKeyPacket(reader);
                // The KDF block is a length byte, which must equal 3, followed by three bytes
                // stored as s2kType, hashAlgorithm and symmetricAlgorithm.
                int kdfLength = reader.read();
                byte[] kdfParams = new byte[kdfLength];
                if (kdfLength != 3) {
                    ThrowingFunctions.throwIllegalState("kdf parameters size of 3 expected.");
                    throw null;
                }
                reader.readFully(kdfParams, 0, kdfLength);
                keyPacket.s2kType = kdfParams[0];
                keyPacket.hashAlgorithm = kdfParams[1];
                keyPacket.symmetricAlgorithm = kdfParams[2];
                // Only hash IDs 8, 9 and 10 pass, and validateAlgorithm runs only for them.
                switch (keyPacket.hashAlgorithm) {
                    case 8:
                    case 9:
                    case 10:
                        keyPacket.validateAlgorithm();
                        break;
                    default:
                        ThrowingFunctions.throwIllegalState("Hash algorithm must be SHA-256 or stronger.");
                        throw null;
                }
                this.keyMaterial = keyPacket;
                break;
            }
            case 17: {
                // Each value is constructed from the reader in turn, so the order p, q, g, y
                // follows the stream order.
                DsaPublicKeyMaterial dsaMaterial = new DsaPublicKeyMaterial();
                dsaMaterial.p = new EncodingWriter(reader);
                dsaMaterial.q = new EncodingWriter(reader);
                dsaMaterial.g = new EncodingWriter(reader);
                dsaMaterial.y = new EncodingWriter(reader);
                this.keyMaterial = dsaMaterial;
                break;
            }
            case 22: {
                this.keyMaterial = new RsaEncryptedKeyMaterial(reader);
                break;
            }
            case 20: 
            case 16: {
                // IDs 16 and 20 share the three-value layout p, g, y.
                ElGamalPublicKeyMaterial elGamalMaterial = new ElGamalPublicKeyMaterial();
                elGamalMaterial.p = new EncodingWriter(reader);
                elGamalMaterial.g = new EncodingWriter(reader);
                elGamalMaterial.y = new EncodingWriter(reader);
                this.keyMaterial = elGamalMaterial;
                break;
            }
            case 19: {
                this.keyMaterial = new EcdsaPublicKeyMaterial(reader);
                break;
            }
            case 1: 
            case 2: 
            case 3: {
                // IDs 1, 2 and 3 share the two-value layout n, e.
                RsaPublicKeyMaterial rsaMaterial = new RsaPublicKeyMaterial();
                rsaMaterial.n = new EncodingWriter(reader);
                rsaMaterial.e = new EncodingWriter(reader);
                this.keyMaterial = rsaMaterial;
                break;
            }
            default: {
                ThrowHelper.throwIoExceptionWithInt(this.algorithm, "unknown PGP public key algorithm encountered: ");
                throw null;
            }
        }
    }

    public PgpPublicKeyPacket(final int algorithm, final Date date, final Encodable keyMaterial) {
        this.version = 4;
        // Milliseconds are divided by 1000 to give seconds; version 4 means encodeBody skips
        // validDays.
        this.creationTime = date.getTime() / 1000;
        this.algorithm = algorithm;
        this.keyMaterial = keyMaterial;
    }
}
