/*
 * Holds symmetric key bytes, cloned so that later changes to the caller's array don't reach it.
 */
package unnamed;

/**
 * A symmetric key; the bytes are copied in.
 */
public class KeyParameter implements CipherParameters {
    public final byte[] key;

    public KeyParameter(byte[] key) {
        this.key = key.clone();
    }
}
