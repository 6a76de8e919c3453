/*
 * Pairs a key with an IV; the IV array is cloned, but the KeyParameter is kept as given.
 */
package unnamed;

/** A key with the initialisation vector a cipher mode starts from. */
public final class KeyWithIv implements CipherParameters {
    public final KeyParameter key;
    public final byte[] iv;

    public KeyWithIv(KeyParameter key, byte[] iv) {
        this.key = key;
        this.iv = iv.clone();
    }
}
