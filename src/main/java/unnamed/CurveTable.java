/*
 * Holds the X9.62 curve names keyed by OID, filled once at class load by CurveNameTable.byOid.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.x9.X962NamedCurves;

/** Names of the ANSI X9.62 curves, by OID. */
public final class CurveTable {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(X962NamedCurves.getNames(), X962NamedCurves::getOID);

    private CurveTable() {
    }
}
