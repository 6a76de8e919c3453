/*
 * Maps wheel positions to integers by offset from min, with no stored list.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The whole numbers from min to max, both included, as wheel items; item 0 is min.
 */
public final class NumberAdapter implements WheelAdapter<Integer> {
    public final int min;
    public final int max;

    public NumberAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: min 1, max 12 gives 12 items.
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        // Out-of-range indexes give 0, not min or max.
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        // The inverse of getItem: with min 1, the value 5 sits at index 4, and values outside the
        // range give indexes outside it.
        return o - min;
    }
}
