/*
 * Synchronized pool of ReadHandler items kept in a growable ring, where subclasses supply the
 * initial array and new items. acquire hands out an item that accepts this pool, and release
 * returns an item and resumes the continuations it detaches.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {
    public ReadHandler[] items;
    public int inUseCount;
    public int nextIndex;

    public abstract ReadHandler newItem();

    public abstract ReadHandler[] newItemArray();

    public final ReadHandler acquire() {
        ReadHandler item;
        synchronized (this) {
            ReadHandler[] objArr = this.items;
            if (objArr == null) {
                objArr = newItemArray();
                this.items = objArr;
            } else if (this.inUseCount >= objArr.length) {
                ReadHandler[] copyOf = Arrays.copyOf(objArr, objArr.length * 2);
                this.items = copyOf;
                objArr = copyOf;
            }
            int i = this.nextIndex;
            // Scans around the ring from nextIndex, wrapping to 0 and creating items for empty
            // slots, until an item's tryAcquire succeeds; the slot after that item becomes the
            // next starting point.
            while (true) {
                item = objArr[i];
                if (item == null) {
                    item = newItem();
                    objArr[i] = item;
                }
                i++;
                if (i >= objArr.length) {
                    i = 0;
                }
                if (item.tryAcquire(this)) {
                    break;
                }
            }
            this.nextIndex = i;
            this.inUseCount++;
        }
        return item;
    }

    public final void release(ReadHandler readHandler) {
        Continuation[] detach;
        synchronized (this) {
            int i = this.inUseCount - 1;
            this.inUseCount = i;
            // With nothing in use, the next scan starts again at slot 0.
            if (i == 0) {
                this.nextIndex = 0;
            }
            detach = readHandler.detach(this);
        }
        // Waiters are resumed with Unit outside the lock, so their code never runs while the pool
        // is held.
        for (Continuation continuation : detach) {
            if (continuation != null) {
                continuation.resumeWith(Outcome.constructor_impl(UnitHolder.unit));
            }
        }
    }
}
