package unnamed;

/**
 * A symmetric key; the bytes are copied in.
 */
public class KeyParameter implements CipherParameters {
    public final byte[] key;

    public KeyParameter(byte[] key) {
        this(key, 0, key.length);
    }

    public KeyParameter(byte[] key, int offset, int length) {
        this.key = new byte[length];
        System.arraycopy(key, offset, this.key, 0, length);
    }
}
