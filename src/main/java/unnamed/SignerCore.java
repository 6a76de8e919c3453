/*
 * init chooses the mode. generateSignature returns r and s as an array, and verifyWithComponents
 * takes the two values separately.
 */
package unnamed;

import java.math.BigInteger;

/** A DSA-style signer over a message hash, giving the signature as (r, s). */
public interface SignerCore {
    void init(boolean forSigning, CipherParameters param);

    BigInteger[] generateSignature(byte[] message);

    boolean verifyWithComponents(byte[] message, BigInteger r, BigInteger s);

    BigInteger getOrder();
}
