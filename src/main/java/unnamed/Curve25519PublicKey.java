/*
 * Copies 32 bytes from buf at off into its own array, so buf must hold at least off + 32 bytes.
 */
package unnamed;

/** An X25519 public key: 32 bytes, u-coordinate little-endian. */
public class Curve25519PublicKey {
    public final byte[] data = new byte[32];

    public Curve25519PublicKey(byte[] buf, int off) {
        System.arraycopy(buf, off, data, 0, 32);
    }
}
