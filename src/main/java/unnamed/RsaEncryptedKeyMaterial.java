/*
 * Adds no fields or logic of its own; construction only hands the reader to BcpgPacket.
 */
package unnamed;

/**
 * An EdDSA verification key (algorithm 22): curve OID and point.
 */
public final class RsaEncryptedKeyMaterial extends BcpgPacket {
    public RsaEncryptedKeyMaterial(PacketReader in) {
        super(in);
    }
}
