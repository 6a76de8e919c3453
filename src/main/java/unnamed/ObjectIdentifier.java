/*
 * Holds an object identifier as validated dotted-decimal text and converts it to and from base-128
 * contents octets. fromContents decodes octets into text, and getContents encodes the text back.
 * encodedLength and encodeContent call getContents, so the octets are recomputed on every call.
 * Both constructors reject malformed text through isValid. intern maps each identifier string to
 * one shared instance in pool, and equality through matchesValue and hashCode rests on the text
 * alone.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ASN.1 OBJECT IDENTIFIER (tag 6), held as its dotted-decimal form.
 */
public final class ObjectIdentifier extends Asn1Primitive {
    public static final ConcurrentHashMap<String, ObjectIdentifier> pool = new ConcurrentHashMap<>();

    public final String id;

    public ObjectIdentifier(String id) {
        if (id == null) {
            throw new NullPointerException("'identifier' cannot be null");
        }
        if (!isValid(id, true)) {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        this.id = id;
    }

    /**
     * The child arc {@code branch} (one or more dotted numbers) under {@code parent}.
     */
    public ObjectIdentifier(ObjectIdentifier parent, String branch) {
        // A branch needs only well-formed arcs, since the parent's id already passed the
        // whole-identifier rules.
        if (!isValid(branch, false)) {
            throw new IllegalArgumentException("string " + branch + " not a valid OID branch");
        }
        this.id = parent.id + "." + branch;
    }

    /**
     * Decodes the contents octets of an encoded identifier.
     */
    public static ObjectIdentifier fromContents(byte[] contents) {
        StringBuilder sb = new StringBuilder();
        BigInteger value = BigInteger.ZERO;
        boolean first = true;
        for (int i = 0; i < contents.length; i++) {
            int b = contents[i] & 0xff;
            // Each octet adds its low seven bits; a set high bit means the arc continues, and an
            // arc still open at the last octet is refused.
            value = value.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
            if ((b & 0x80) != 0) {
                if (i == contents.length - 1) {
                    throw new IllegalArgumentException("truncated OID contents");
                }
                continue;
            }
            if (first) {
                // The first number packs arc0 * 40 + arc1: 42 gives "1.2", and 80 or more always
                // means arc0 2, so 1079 gives "2.999". Then for 2A 86 48, 0x86 continues with 6
                // and 0x48 closes 6 * 128 + 72 = 840, giving "1.2.840".
                int arc0 = value.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : value.intValue() / 40;
                sb.append(arc0).append('.').append(value.subtract(BigInteger.valueOf(arc0 * 40L)));
                first = false;
            } else {
                sb.append('.').append(value);
            }
            value = BigInteger.ZERO;
        }
        // The rebuilt text is validated again; empty contents give "", which the constructor
        // refuses.
        return new ObjectIdentifier(sb.toString());
    }

    /**
     * The shared instance with this identifier; the first one interned becomes it.
     */
    public ObjectIdentifier intern() {
        // putIfAbsent is atomic on ConcurrentHashMap, so concurrent callers with equal ids all get
        // the first instance stored.
        ObjectIdentifier existing = pool.putIfAbsent(id, this);
        return existing == null ? this : existing;
    }

    public byte[] getContents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] arcs = id.split("\\.");
        // The reverse of fromContents: "1.2.840" writes 1 * 40 + 2 = 42 first, then 840.
        writeArc(out, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(out, new BigInteger(arcs[i]));
        }
        return out.toByteArray();
    }

    // Base 128, most significant group first, high bit set on all groups but the last.
    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
        // Seven bits per byte, at least one byte so arc 0 writes 0x00: 840 has bitLength 10, so
        // (10 + 6) / 7 = 2 groups, written as 0x86 then 0x48.
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int g = groups - 1; g >= 0; g--) {
            int bits = arc.shiftRight(g * 7).intValue() & 0x7f;
            out.write(g == 0 ? bits : bits | 0x80);
        }
    }

    // Dotted decimal numbers without leading zeros; a whole identifier needs a first arc of 0-2
    // and at least two arcs, the second below 40 unless the first is 2.
    private static boolean isValid(String s, boolean whole) {
        // The -1 limit keeps trailing empty arcs, so "1.2." fails, and each arc must be digits
        // with no leading zero: "0" passes, "01" does not.
        String[] arcs = s.split("\\.", -1);
        for (String arc : arcs) {
            if (arc.isEmpty() || !arc.chars().allMatch(Character::isDigit) || (arc.length() > 1 && arc.charAt(0) == '0')) {
                return false;
            }
        }
        if (!whole) {
            return true;
        }
        if (arcs.length < 2 || arcs[0].length() > 1 || arcs[0].charAt(0) > '2') {
            return false;
        }
        // Under first arc 0 or 1, the second must be below 40 ("1.39" passes, "1.40" fails); the
        // length test also rejects long values whose intValue could wrap below 40.
        return arcs[0].charAt(0) == '2' || new BigInteger(arcs[1]).intValue() < 40 && arcs[1].length() < 3;
    }

    @Override
    public boolean matchesValue(Asn1Object other) {
        return other instanceof ObjectIdentifier && id.equals(((ObjectIdentifier) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int encodedLength() {
        // One tag octet, since tag 6 fits in a single octet, then the length octets, then the
        // contents.
        int length = getContents().length;
        return 1 + Asn1OutputStream.lengthSize(length) + length;
    }

    @Override
    public void encodeContent(Asn1OutputStream out, boolean withTag) {
        out.writeEncoded(6, getContents(), withTag);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public String toString() {
        return id;
    }
}
