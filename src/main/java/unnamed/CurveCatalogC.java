/*
 * Static OID-to-name table, filled once when the class initialises, from BouncyCastle's ANSSI
 * curve list.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.anssi.ANSSINamedCurves;

/** Names of the ANSSI curves, by OID. */
public final class CurveCatalogC {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(ANSSINamedCurves.getNames(), ANSSINamedCurves::getOID);

    private CurveCatalogC() {
    }
}
