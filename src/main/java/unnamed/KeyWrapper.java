/*
 * Uses BouncyCastle's AES key-wrap engine: init sets the direction and key, then unwrap recovers
 * the wrapped bytes.
 */
package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RFC3394WrapEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/** AES key wrap (RFC 3394), BouncyCastle's engine. */
public class KeyWrapper {
    private final RFC3394WrapEngine engine = new RFC3394WrapEngine(AESEngine.newInstance());

    public void init(boolean forWrapping, KeyBytesParameter key) {
        engine.init(forWrapping, new KeyParameter(key.key));
    }

    /** Unwraps the first len bytes of in. */
    public byte[] unwrap(int len, byte[] in) throws SessionDecryptException {
        try {
            // init(false, ...) must come first; the result is 8 bytes shorter than len, and a bad
            // length or failed integrity check throws.
            return engine.unwrap(in, 0, len);
        } catch (InvalidCipherTextException e) {
            throw new SessionDecryptException(e.getMessage());
        }
    }
}
