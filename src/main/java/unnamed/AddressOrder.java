/*
 * IPV4_FIRST and IPV6_FIRST carry the same flags, so the family order comes from the constant
 * itself; current is a shared mutable static that starts at IPV4_FIRST.
 */
package unnamed;

/** Which address families a host lookup returns, and which family comes first. */
public enum AddressOrder {
    IPV4_ONLY(true, false),
    IPV6_ONLY(false, true),
    IPV4_FIRST(true, true),
    IPV6_FIRST(true, true);

    /** The order lookups use. */
    public static AddressOrder current = IPV4_FIRST;

    public final boolean v4;
    public final boolean v6;

    AddressOrder(boolean v4, boolean v6) {
        this.v4 = v4;
        this.v6 = v6;
    }
}
