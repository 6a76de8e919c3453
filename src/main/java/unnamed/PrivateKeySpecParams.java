/*
 * Holds the secret scalar and encodes it by handing the output straight to the scalar's own
 * writer, with nothing written around it.
 */
package unnamed;

/** Elliptic-curve secret key material (OpenPGP algorithms 18, 19, 22): the scalar as an MPI. */
public final class PrivateKeySpecParams extends EncodableObject implements Encodable {
    public final EncodingWriter scalar;

    public PrivateKeySpecParams(EncodingWriter scalar) {
        this.scalar = scalar;
    }

    @Override
    public void writeTo(BaseBufferedOutput out) {
        scalar.write(out);
    }
}
