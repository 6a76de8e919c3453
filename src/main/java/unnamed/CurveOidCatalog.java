/*
 * Holds the GOST curve names keyed by OID, built once at class load through CurveNameTable.byOid.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;

/** Names of the GOST R 34.10 curves, by OID. */
public final class CurveOidCatalog {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(ECGOST3410NamedCurves.getNames(), ECGOST3410NamedCurves::getOID);

    private CurveOidCatalog() {
    }
}
