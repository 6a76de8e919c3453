package unnamed;

import com.contrarywind.adapter.WheelAdapter;

/** Wheel of the whole numbers from min to max. */
public final class NumberWheelAdapter implements WheelAdapter<Integer> {
    public final int min;
    public final int max;

    public NumberWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? min + index : 0;
    }

    @Override
    public int indexOf(Integer o) {
        return o - min;
    }
}
