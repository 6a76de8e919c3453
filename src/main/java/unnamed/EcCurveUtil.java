package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public abstract class EcCurveUtil {
    /**
     * Keys are curves found through the catalogs and values are CurveNameTable's curves; lookups
     * rely on the key curves' equals and hashCode.
     */
    public static final HashMap curvesByParams = new HashMap();

    static {
        Enumeration names = CurveNameTable.names.elements();
        CurveParameters named;
        while (true) {
            boolean hasMore = names.hasMoreElements();
            // Cleared on every pass so that a value from the previous name cannot carry into this
            // one.
            named = null;
            if (!hasMore) {
                break;
            }

            String name = (String) names.nextElement();
            // Catalogs are tried in a fixed order and the first one that yields parameters wins;
            // each later lookup runs only while params is still null.
            ObjectIdentifier oid = (ObjectIdentifier) CurveTable.oidsByName.get(Strings.normalize(name));
            LazyValue lazy;
            CurveParameters params;
            if (oid != null && (lazy = (LazyValue) CurveTable.parametersByOid.get(oid)) != null) {
                params = lazy.getValue();
            } else {
                params = null;
            }

            if (params == null) {
                ObjectIdentifier catalogOid = (ObjectIdentifier) CurveCatalogA.oidsByName.get(Strings.normalize(name));
                if (catalogOid != null) {
                    LazyValue catalogValue = (LazyValue) CurveCatalogA.parametersByOid.get(catalogOid);
                    params = catalogValue != null ? catalogValue.getValue() : null;
                }
            }

            if (params == null) {
                // alias keys are looked up with ASCII letters upper-cased
                Hashtable aliases = CurveAliasTable.oidsByName;
                // Only ASCII a to z are shifted down by 32 to A to Z, and other characters stay,
                // so "secp256r1" becomes "SECP256R1".
                char[] chars = name.toCharArray();
                boolean changed = false;
                for (int i = 0; i != chars.length; i++) {
                    int c = chars[i];
                    if ('a' <= c && 'z' >= c) {
                        c -= 32;
                        chars[i] = (char) c;
                        changed = true;
                    }
                }
                // A new String is built only when some letter changed; otherwise the name itself
                // is the key.
                ObjectIdentifier aliasOid = (ObjectIdentifier) aliases.get(changed ? new String(chars) : name);
                if (aliasOid != null) {
                    // Alias OIDs resolve through CurveCatalogA's parameter table, not through a
                    // table of their own.
                    LazyValue aliasValue = (LazyValue) CurveCatalogA.parametersByOid.get(aliasOid);
                    params = aliasValue != null ? aliasValue.getValue() : null;
                }
            }

            if (params == null) {
                ObjectIdentifier catalogOid = (ObjectIdentifier) CurveCatalogB.oidsByName.get(Strings.normalize(name));
                if (catalogOid != null) {
                    LazyValue catalogValue = (LazyValue) CurveCatalogB.parametersByOid.get(catalogOid);
                    params = catalogValue != null ? catalogValue.getValue() : null;
                }
            }

            if (params == null) {
                ObjectIdentifier catalogOid = (ObjectIdentifier) CurveCatalogC.oidsByName.get(Strings.normalize(name));
                if (catalogOid != null) {
                    LazyValue catalogValue = (LazyValue) CurveCatalogC.parametersByOid.get(catalogOid);
                    params = catalogValue != null ? catalogValue.getValue() : null;
                }
            }

            if (params == null) {
                // This catalog is keyed by the raw name, without Strings.normalize, and it holds
                // DomainParameters. Those are rebuilt as CurveParameters, with the generator
                // wrapped in LazyPayload and the seed copied.
                ObjectIdentifier domainOid = (ObjectIdentifier) CurveOidCatalog.oidsByName.get(name);
                DomainParameters domain = domainOid != null ? (DomainParameters) CurveOidCatalog.parametersByOid.get(domainOid) : null;
                if (domain != null) {
                    params = new CurveParameters(domain.curve, new LazyPayload(domain.generator), domain.order, domain.cofactor, ArrayCopier.copyOf(domain.seed));
                }
            }

            if (params == null) {
                ObjectIdentifier catalogOid = (ObjectIdentifier) CurveCatalogD.oidsByName.get(Strings.normalize(name));
                if (catalogOid != null) {
                    LazyValue catalogValue = (LazyValue) CurveCatalogD.parametersByOid.get(catalogOid);
                    params = catalogValue != null ? catalogValue.getValue() : null;
                }
            }

            // A name for which no catalog yields parameters adds no entry.
            if (params != null) {
                // The stored value is the curve from CurveNameTable's own entry for the name, so
                // an equal curve from a spec later resolves to that instance.
                LazyValue namedValue = (LazyValue) CurveNameTable.parametersByName.get(Strings.normalize(name));
                if (namedValue != null) {
                    named = namedValue.getValue();
                }
                curvesByParams.put(params.curve, named.curve);
            }
        }

        // After the loop, Curve25519 gets its own key: an InfinityAwareCurve rebuilt from its
        // field characteristic, a, b, order and cofactor, mapped back to the registered curve.
        LazyValue curve25519 = (LazyValue) CurveNameTable.parametersByName.get(Strings.normalize("Curve25519"));
        CurveParams curve = (curve25519 != null ? curve25519.getValue() : named).curve;
        curvesByParams.put(new InfinityAwareCurve(curve.field.getCharacteristic(), curve.coefficientA.toBigInteger(), curve.coefficientB.toBigInteger(), curve.order, curve.cofactor), curve);
    }

    /**
     * Returns a holder with the curve and the normalized generator. For a prime field, the curve
     * is first created with null order and cofactor, then swapped for the registered instance when
     * the map holds an equal key.
     */
    public static DomainParameterHolder toDomainParameters(final ECParameterSpec spec) {
        CurveParams curve;
        EllipticCurve ellipticCurve = spec.getCurve();
        ECField field = ellipticCurve.getField();
        BigInteger a = ellipticCurve.getA();
        BigInteger b = ellipticCurve.getB();
        if ((field instanceof ECFieldFp)) {
            curve = new InfinityAwareCurve(((ECFieldFp) field).getP(), a, b, null, null);
            if (EcCurveUtil.curvesByParams.containsKey(curve)) {
                curve = (CurveParams) EcCurveUtil.curvesByParams.get(curve);
            }
        } else {
            ECFieldF2m binaryField = (ECFieldF2m) field;
            int m = binaryField.getM();
            int[] midTerms = binaryField.getMidTermsOfReductionPolynomial();
            // Unused slots stay zero, so a trinomial x^m + x^k + 1 yields {k, 0, 0}.
            int[] exponents = new int[3];
            // sort the mid-term exponents into ascending order
            sorted: {
                if (midTerms.length == 1) {
                    exponents[0] = midTerms[0];
                } else {
                    // Only trinomials (one middle term) and pentanomials (three) are accepted; any
                    // other count is rejected.
                    if (midTerms.length != 3) {
                        ThrowingFunctions.throwIllegalArg("Only Trinomials and pentanomials supported");
                        return null;
                    }

                    // Sorts the three exponents ascending by direct comparisons: for {3, 1, 2},
                    // first<second fails, second<third makes 1 the minimum, then 3<2 fails, giving
                    // {1, 2, 3}.
                    int first = midTerms[0];
                    int second = midTerms[1];
                    // If first is below both others it is placed and the block ends; otherwise
                    // control falls through to the code below, which takes the smaller of second
                    // and third as the minimum.
                    if (first < second) {
                        int third = midTerms[2];
                        if (first < third) {
                            exponents[0] = first;
                            if (second < third) {
                                exponents[1] = second;
                                exponents[2] = third;
                                break sorted;
                            }
                            exponents[1] = third;
                            exponents[2] = midTerms[1];
                            break sorted;
                        }
                    }

                    int third = midTerms[2];
                    if (second < third) {
                        exponents[0] = second;
                        int lowest = midTerms[0];
                        if (lowest < third) {
                            exponents[1] = lowest;
                            exponents[2] = third;
                        } else {
                            exponents[1] = third;
                            exponents[2] = lowest;
                        }
                    } else {
                        // Reaching here means third is the smallest value, and one comparison
                        // orders the other two.
                        exponents[0] = third;
                        int lowest = midTerms[0];
                        if (lowest < second) {
                            exponents[1] = lowest;
                            exponents[2] = midTerms[1];
                        } else {
                            exponents[1] = second;
                            exponents[2] = lowest;
                        }
                    }
                }
            }

            // Binary-field curves are built fresh and are never looked up in curvesByParams.
            curve = new BinaryCurveParams(m, exponents[0], exponents[1], exponents[2], a, b);
        }

        ECPoint generator = spec.getGenerator();
        // The spec's affine generator coordinates become a point on the chosen curve, which is
        // normalized before it is stored.
        CurvePoint point = curve.createPoint(generator.getAffineX(), generator.getAffineY());
        spec.getOrder();
        BigInteger.valueOf(spec.getCofactor());
        spec.getCurve().getSeed();
        DomainParameterHolder holder = new DomainParameterHolder();
        holder.curve = curve;
        holder.generator = point.normalize();
        return holder;
    }
}
