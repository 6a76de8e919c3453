/*
 * writeTo emits n before e, each through its own EncodingWriter, so both public fields must be set
 * before writing.
 */
package unnamed;

/**
 * An RSA public key (algorithms 1 to 3): modulus n, then exponent e.
 */
public final class RsaPublicKeyMaterial extends EncodableObject implements Encodable {
    public EncodingWriter n;
    public EncodingWriter e;

    @Override
    public void writeTo(BaseBufferedOutput out) {
        n.write(out);
        e.write(out);
    }
}
