/*
 * A ViewPager2 page callback that asks CircleIndicator3 to animate the selection only when the
 * page differs from mLastPosition and the indicator already has child views.
 */
package me.relex.circleindicator;

import androidx.viewpager2.widget.ViewPager2;

public final class b extends ViewPager2.OnPageChangeCallback {
    public final CircleIndicator3 a;

    public b(CircleIndicator3 indicator) {
        this.a = indicator;
    }

    @Override
    public final void onPageSelected(int position) {
        CircleIndicator3 indicator = this.a;
        if (position != indicator.mLastPosition && indicator.getChildCount() > 0) {
            indicator.animatePageSelected(position);
        }
    }
}
