/*
 * Callback that is given the id of a missing public key and returns a KeyEntry for it.
 */
package unnamed;

public interface MissingKeyListener {
    KeyEntry onMissingPublicKeyEncountered(Long keyId);
}
