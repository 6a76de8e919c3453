/*
 * A constant OID made from its dotted string when the class loads; the private constructor keeps
 * the class static-only.
 */
package unnamed;

/** Curve OIDs OpenPGP names outside the ASN.1 curve tables. */
public final class CurveOids {
    /** Curve25519 for ECDH (RFC 4880bis). */
    public static final ObjectIdentifier CURVE25519 = new ObjectIdentifier("1.3.6.1.4.1.3029.1.5.1");

    private CurveOids() {
    }
}
