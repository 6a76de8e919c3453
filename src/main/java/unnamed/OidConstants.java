/*
 * Shares one ObjectIdentifier constant, built from a dotted-decimal string, with implementers.
 */
package unnamed;

/** @noinspection all*/
public interface OidConstants {
    static final ObjectIdentifier PolicyOid = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}
