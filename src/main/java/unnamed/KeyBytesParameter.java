/*
 * Adds nothing to KeyParameter; the key bytes are still copied on construction.
 */
package unnamed;

/**
 * A symmetric key given as raw bytes, as taken by the DES engine.
 */
public final class KeyBytesParameter extends KeyParameter {
    public KeyBytesParameter(byte[] key) {
        super(key);
    }
}
