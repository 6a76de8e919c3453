/*
 * Lookup tables that translate the ordinals of TlsaMatchingType, TlsaSelector and TlsaCertUsage
 * into fixed case numbers starting at 1, so a switch can dispatch on stable numbers instead of raw
 * ordinals. Each table is as long as its enum's values(), and an ordinal that is not listed keeps
 * the value 0. Every entry is filled in its own try block, so a NoSuchFieldError for one constant
 * that is absent at run time skips only that entry.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$TlsaMatchingType = new int[TlsaMatchingType.values().length];
    public static final int[] $SwitchMap$unnamed$TlsaSelector;
    public static final int[] $SwitchMap$unnamed$TlsaCertUsage;

    static {
        try {
            // Example: noHash maps to 1, sha256 to 2 and sha512 to 3, whatever their declared
            // order.
            $SwitchMap$unnamed$TlsaMatchingType[TlsaMatchingType.noHash.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaMatchingType[TlsaMatchingType.sha256.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaMatchingType[TlsaMatchingType.sha512.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TlsaSelector = new int[TlsaSelector.values().length];
        try {
            $SwitchMap$unnamed$TlsaSelector[TlsaSelector.fullCertificate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaSelector[TlsaSelector.subjectPublicKeyInfo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TlsaCertUsage = new int[TlsaCertUsage.values().length];
        try {
            $SwitchMap$unnamed$TlsaCertUsage[TlsaCertUsage.serviceCertificateConstraint.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaCertUsage[TlsaCertUsage.domainIssuedCertificate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaCertUsage[TlsaCertUsage.caConstraint.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TlsaCertUsage[TlsaCertUsage.trustAnchorAssertion.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
