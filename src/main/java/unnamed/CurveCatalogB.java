/*
 * Static OID-to-name table, filled once when the class initialises, from BouncyCastle's TeleTrusT
 * (Brainpool) curve list.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;

/** Names of the Brainpool curves, by OID. */
public final class CurveCatalogB {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(TeleTrusTNamedCurves.getNames(), TeleTrusTNamedCurves::getOID);

    private CurveCatalogB() {
    }
}
