/*
 * Static table from each NIST curve OID to its name, built once when the class initialises, from
 * BouncyCastle's NIST list.
 */
package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.nist.NISTNamedCurves;

/** NIST names (P-256, B-283 ...) of the SEC 2 curves, by OID. */
public final class CurveAliasTable {
    public static final Hashtable<ObjectIdentifier, String> names = CurveNameTable.byOid(NISTNamedCurves.getNames(), NISTNamedCurves::getOID);

    private CurveAliasTable() {
    }
}
