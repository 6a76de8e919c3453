/*
 * Static OID-to-name table, filled once when the class initialises, from BouncyCastle's GM (SM2)
 * curve list.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.gm.GMNamedCurves;

/** Names of the Chinese SM2 curves, by OID. */
public final class CurveCatalogD {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(GMNamedCurves.getNames(), GMNamedCurves::getOID);

    private CurveCatalogD() {
    }
}
