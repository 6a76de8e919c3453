/*
 * Hands out array items in order from position 0, and keeps the array it was given rather than
 * copying it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Walks an array of ASN.1 values: a sequence's elements or the parts of a constructed string.
 */
public final class EncodableEnumeration implements Enumeration {
    public final Object[] items;
    public int position;

    public EncodableEnumeration(Object[] items) {
        this.items = items;
    }

    /**
     * The parts of a constructed octet string.
     */
    public EncodableEnumeration(ConstructedOctetString source, int kind) {
        this(source.children);
    }

    @Override
    public boolean hasMoreElements() {
        return position < items.length;
    }

    @Override
    public Object nextElement() {
        // The check comes before the read, so an exhausted walk raises NoSuchElementException
        // rather than an array index error.
        if (position >= items.length) {
            throw new NoSuchElementException();
        }
        return items[position++];
    }
}
