// Stand-in for contrarywind's WheelAdapter (com.contrarywind:wheelview is not served by Maven Central).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
