/*
 * Collects the holders of a SEQUENCE in insertion order and refuses nulls, so get never returns
 * null; it also carries two extra fields used when it configures an encryptor.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The elements of a SEQUENCE being built, in order.
 */
public class Asn1Sequence {
    public final ArrayList<Asn1Holder> elements;
    /** The symmetric algorithm number and integrity flag when this configures a data encryptor. */
    public int name;
    public boolean enabled;

    public Asn1Sequence() {
        // Starts with room for ten elements; the list grows past that as needed.
        this(10);
    }

    public Asn1Sequence(int capacity) {
        this.elements = new ArrayList<>(capacity);
    }

    public void add(Asn1Holder element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public Asn1Holder get(int index) {
        return elements.get(index);
    }
}
