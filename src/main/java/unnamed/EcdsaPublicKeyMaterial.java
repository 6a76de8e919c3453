/*
 * Reads its contents entirely through the BcpgPacket constructor from the given reader.
 */
package unnamed;

/**
 * An ECDSA verification key (algorithm 19): curve OID and point.
 */
public final class EcdsaPublicKeyMaterial extends BcpgPacket {
    public EcdsaPublicKeyMaterial(PacketReader in) {
        super(in);
    }
}
