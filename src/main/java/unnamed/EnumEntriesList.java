/*
 * Read-only list over an enum entries array that answers lookups by ordinal instead of scanning,
 * and serializes through EnumEntriesProxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumEntriesList extends AbstractReadOnlyList implements EnumEntryView, Serializable {
    private final Enum<?>[] entries;

    public EnumEntriesList(Enum<?>[] enumArr) {
        super(0);
        this.entries = enumArr;
    }

    /**
     * Direct deserialization is refused; only the proxy produced by writeReplace may be read back.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new EnumEntriesProxy(this.entries);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // Non-enum arguments, including null, return false before the typed overload would call
        // ordinal().
        if (!(obj instanceof Enum)) {
            return false;
        }
        return contains((Enum) obj);
    }

    public boolean contains(Enum<?> element) {
        Enum<?>[] enumArr = this.entries;
        int ordinal = element.ordinal();
        // Looks only at the slot at the element's ordinal, so the array must be in ordinal order;
        // an out-of-range ordinal yields null, which never equals the element.
        if ((ordinal < 0 || ordinal >= enumArr.length ? null : enumArr[ordinal]) == element) {
            return true;
        }
        return false;
    }

    @Override
    public Enum<?> get(int i) {
        ListCompanion.checkElementIndex(i, this.entries.length);
        return this.entries[i];
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOf((Enum) obj);
    }

    public int indexOf(Enum<?> element) {
        int ordinal = element.ordinal();
        Enum<?>[] enumArr = this.entries;
        // For example, a constant of a different enum with ordinal 2 fails the identity check and
        // gives -1.
        if ((ordinal < 0 || ordinal >= enumArr.length ? null : enumArr[ordinal]) == element) {
            return ordinal;
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOf((Enum) obj);
    }

    public int lastIndexOf(Enum<?> element) {
        // Only one slot per ordinal is checked, so the first and last index coincide.
        return indexOf(element);
    }
}
