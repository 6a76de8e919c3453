/*
 * Builds OID-to-name tables from BouncyCastle curve registries. byOid walks a registry's name
 * enumeration, asks the given function for each name's OID, and keys the name by a new
 * ObjectIdentifier made from the dotted OID string. The static names table holds the custom
 * curves; it is filled once when the class loads, and lookup only reads it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.function.Function;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.ec.CustomNamedCurves;

/** Names of the curves with their own optimised arithmetic, by OID (BouncyCastle's custom curves). */
public final class CurveNameTable {
    public static final Hashtable<ObjectIdentifier, String> names = byOid(CustomNamedCurves.getNames(), CustomNamedCurves::getOID);

    private CurveNameTable() {
    }

    /** The curve's name, or null when it is not one of these curves. */
    public static String lookup(ObjectIdentifier oid) {
        return names.get(oid);
    }

    /** Curve name by OID for every name of a BouncyCastle curve table that has an OID. */
    static Hashtable<ObjectIdentifier, String> byOid(Enumeration curveNames, Function<String, ASN1ObjectIdentifier> oidOf) {
        Hashtable<ObjectIdentifier, String> table = new Hashtable<>();
        while (curveNames.hasMoreElements()) {
            String name = (String) curveNames.nextElement();
            ASN1ObjectIdentifier oid = oidOf.apply(name);
            // Names with no OID are left out, so the table can be smaller than the enumeration,
            // and a later name with the same OID replaces the earlier one.
            if (oid != null) {
                table.put(new ObjectIdentifier(oid.getId()), name);
            }
        }
        return table;
    }
}
