/*
 * Interface constants whose initializers intern object identifiers when the interface is
 * initialized. Identifiers are built either from dotted strings or from a parent identifier plus
 * an arc suffix, and each field keeps only one final value.
 */
package unnamed;

public interface ObjectIdentifiers {
    ObjectIdentifier x500Attributes = initX500Attributes();

    // Interns the attribute identifiers; the field keeps the last one
    static ObjectIdentifier initX500Attributes() {
        new ObjectIdentifier("2.5.4.3").intern();
        new ObjectIdentifier("2.5.4.6").intern();
        new ObjectIdentifier("2.5.4.7").intern();
        new ObjectIdentifier("2.5.4.8").intern();
        new ObjectIdentifier("2.5.4.10").intern();
        new ObjectIdentifier("2.5.4.11").intern();
        new ObjectIdentifier("2.5.4.20").intern();
        new ObjectIdentifier("2.5.4.41").intern();
        new ObjectIdentifier("2.5.4.97").intern();
        return new ObjectIdentifier("1.3.14.3.2.26").intern();
    }

    /**
     * Same pattern as above: three identifiers are interned, and the field holds the last one.
     */
    ObjectIdentifier cryptoAlgorithms = initCryptoAlgorithms();

    static ObjectIdentifier initCryptoAlgorithms() {
        new ObjectIdentifier("1.3.36.3.2.1").intern();
        new ObjectIdentifier("1.3.36.3.3.1.2").intern();
        return new ObjectIdentifier("2.5.8.1.1").intern();
    }

    /**
     * Always true; the field exists so that its initializer runs.
     */
    boolean pkixInitialized = initPkix();

    static boolean initPkix() {
        ObjectIdentifier pkix = new ObjectIdentifier("1.3.6.1.5.5.7");
        // Only the last two identifiers in this method are interned; the others are built and kept
        // in no field.
        new ObjectIdentifier(pkix, "1");
        new ObjectIdentifier("2.5.29");
        // Arcs are appended to a parent: pkix plus "48", then that result plus "2" and plus "1".
        ObjectIdentifier accessDescriptor = new ObjectIdentifier(pkix, "48");
        new ObjectIdentifier(accessDescriptor, "2").intern();
        new ObjectIdentifier(accessDescriptor, "1").intern();
        return true;
    }
}
