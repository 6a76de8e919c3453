/*
 * Each constant carries the numeric TYPE field that a DNS message uses for it, and value and
 * getValue give the same number: AAAA gives 28.
 */
package unnamed;

/**
 * DNS record types with their numbers on the wire.
 */
public enum RecordType {
    A(1), NS(2), CNAME(5), SOA(6), PTR(12), MX(15), TXT(16), AAAA(28), SRV(33),
    DS(43), RRSIG(46), NSEC(47), DNSKEY(48), NSEC3(50);

    public final int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
