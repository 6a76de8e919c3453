/*
 * Header list stored as one flat array that alternates name and value, so pair i sits at indexes
 * 2i and 2i+1 and size is half the array length. Lookup, iteration, printing and builder copying
 * all rely on this layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HeaderList implements Iterable, IterableSequence {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * Scans pairs from the last toward the first and compares names case-insensitively, so a
     * repeated name yields its last value; for [A, 1, a, 2], get("A") returns 2.
     */
    public final String get(String name) {
        // Throws NullPointerException right away on a null name.
        name.getClass();
        String[] strArr = this.namesAndValues;
        IntProgression range = StringUtils2.step(new IntProgression(strArr.length - 2, 0, -1), 2);
        int i = range.first;
        int i2 = range.last;
        int i3 = range.step;
        // When the range is empty, as for an empty array, null is returned before any index is
        // read.
        if (i3 >= 0) {
            if (i > i2) {
                return null;
            }
        } else if (i < i2) {
            return null;
        }
        while (!name.equalsIgnoreCase(strArr[i])) {
            if (i == i2) {
                return null;
            }
            i += i3;
        }
        return strArr[i + 1];
    }

    public final String getName(int i) {
        return this.namesAndValues[i * 2];
    }

    public final String getValue(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HeaderList) || !Arrays.equals(this.namesAndValues, ((HeaderList) obj).namesAndValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int size = size();
        HeaderEntry[] entries = new HeaderEntry[size];
        for (int i = 0; i < size; i++) {
            entries[i] = new HeaderEntry(getName(i), getValue(i));
        }
        // Entries are built up front, so an iterator that has already been returned does not see
        // later writes to namesAndValues.
        return new ArrayIterator(entries, 1);
    }

    public final HeaderListBuilder newBuilder() {
        HeaderListBuilder builder = new HeaderListBuilder(0);
        ArrayList entries = builder.entries;
        entries.getClass();
        // The builder receives the flat name and value sequence in the same order, so it keeps the
        // same pair layout.
        List params = Arrays.asList(this.namesAndValues);
        params.getClass();
        entries.addAll(params);
        return builder;
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            sb.append(getName(i));
            sb.append(": ");
            sb.append(getValue(i));
            sb.append("\n");
        }
        return sb.toString();
    }
}
