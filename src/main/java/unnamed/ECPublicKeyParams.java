/*
 * Stores the point already normalized, so its x and y fields hold affine values. The key is marked
 * public.
 */
package unnamed;

/** An elliptic-curve public key: a point Q of the domain's curve. */
public class ECPublicKeyParams extends KeyParameters {
    public final ECPointAffine point;

    public ECPublicKeyParams(ECPointAffine point, DomainParameters parameters) {
        super(false, parameters);
        this.point = point.normalize();
    }
}
