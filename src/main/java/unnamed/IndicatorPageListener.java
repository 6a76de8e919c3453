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
        // The position is forwarded only when the indicator shows at least one page, i.e. its
        // pager's adapter has pages.
        if (circleIndicator.getChildCount() > 0) {
            circleIndicator.animatePageSelected(i);
        }
    }
}
