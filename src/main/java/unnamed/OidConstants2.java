/*
 * Holds a single object identifier constant, which is built once when the interface is
 * initialized.
 */
package unnamed;

public interface OidConstants2 {
    /**
     * Interface fields are implicitly static and final, so createOid runs once during interface
     * initialization.
     */
    ObjectIdentifier OID_11591_15_1 = createOid();

    // Only the last identifier is kept; the others are built and discarded.
    static ObjectIdentifier createOid() {
        new ObjectIdentifier("1.3.6.1.4.1.11591.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.3");
        new ObjectIdentifier("1.3.6.1.4.1.11591.12");
        new ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");
        new ObjectIdentifier("1.3.6.1.4.1.11591.14");
        new ObjectIdentifier("1.3.6.1.4.1.11591.14.1");
        ObjectIdentifier parent = new ObjectIdentifier("1.3.6.1.4.1.11591.15");
        // The constant is branch "1" under the ".15" arc, which matches the field name
        // OID_11591_15_1.
        return new ObjectIdentifier(parent, "1");
    }
}
