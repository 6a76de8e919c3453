// Stand-in for contrarywind's OnItemSelectedListener (com.contrarywind:wheelview is not served by
// Maven Central).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
