/*
 * Serializes the four values as consecutive multiprecision integers through their EncodingWriters;
 * every field must be set before writeTo, and the order is fixed.
 */
package unnamed;

/**
 * A DSA public key (algorithm 17): p, q, g and y, written in that order.
 */
public final class DsaPublicKeyMaterial extends EncodableObject implements Encodable {
    public EncodingWriter p;
    public EncodingWriter q;
    public EncodingWriter g;
    public EncodingWriter y;

    @Override
    public void writeTo(BaseBufferedOutput out) {
        p.write(out);
        q.write(out);
        g.write(out);
        y.write(out);
    }
}
