/*
 * size is final and forwards to getSize; the constructor seeds AbstractList's modCount, which its
 * iterators compare against to detect changes.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A list that can be read but not changed; subclasses give its size and elements.
 */
public abstract class AbstractReadOnlyList extends AbstractList {

    protected AbstractReadOnlyList(int modCount) {
        this.modCount = modCount;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
