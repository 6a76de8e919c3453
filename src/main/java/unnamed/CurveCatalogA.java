/*
 * Static OID-to-name table, filled once when the class initialises, from BouncyCastle's SEC curve
 * list.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.sec.SECNamedCurves;

/** Names of the SEC 2 curves, by OID. */
public final class CurveCatalogA {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(SECNamedCurves.getNames(), SECNamedCurves::getOID);

    private CurveCatalogA() {
    }
}
