/*
 * Implementations return the session key for the given algorithm id or throw CryptoException.
 */
package unnamed;

/** A key-passing method that derives the session key itself (from a passphrase). */
public interface KeyProvider extends PacketFactory {
    byte[] getKey(int algorithm) throws CryptoException;
}
