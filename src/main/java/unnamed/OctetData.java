/*
 * Concrete OCTET STRING that only passes its octets to OctetStringBase, which checks and encodes
 * them.
 */
package unnamed;

/**
 * An OCTET STRING in primitive (DER) form.
 */
public final class OctetData extends OctetStringBase {
    public OctetData(byte[] octets) {
        super(octets);
    }
}
