package unnamed;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator circleIndicator) {
        this.indicator = circleIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        CircleIndicator circleIndicator = this.indicator;
        // The position is forwarded only when the adapter reached through the indicator is set and
        // has at least one page.
        if (circleIndicator.k.getAdapter() != null && circleIndicator.k.getAdapter().getCount() > 0) {
            circleIndicator.a(i);
        }
    }
}
