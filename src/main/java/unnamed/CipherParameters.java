package unnamed;

/**
 * Parameters a cipher, signer or key agreement is initialised with.
 */
public interface CipherParameters extends Holder {
}
