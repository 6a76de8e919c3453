/*
 * Writes the three values back to back as multiprecision integers. Unlike the DSA form there is no
 * q, and all fields must be set first.
 */
package unnamed;

/**
 * An ElGamal public key (algorithms 16 and 20): p, g and y, written in that order.
 */
public final class ElGamalPublicKeyMaterial extends EncodableObject implements Encodable {
    public EncodingWriter p;
    public EncodingWriter g;
    public EncodingWriter y;

    @Override
    public void writeTo(BaseBufferedOutput out) {
        p.write(out);
        g.write(out);
        y.write(out);
    }
}
