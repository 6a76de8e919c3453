package unnamed;

/** A way of passing the session key to a recipient: makes the packet that carries it. */
public interface PacketFactory {
    /**
     * The key packet for the symmetric algorithm; sessionInfo is the algorithm byte, key and
     * checksum, or null when the method derives the key itself.
     */
    EncodableObject createPacket(int algorithm, byte[] sessionInfo) throws CryptoException;
}
