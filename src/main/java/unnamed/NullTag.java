/*
 * Single-constant enum, so NULL is its only instance.
 */
package unnamed;

/** The ASN.1 NULL value. */
public enum NullTag {
    NULL
}
