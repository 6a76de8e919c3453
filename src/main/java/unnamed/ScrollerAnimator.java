/*
 * Holds the view and a default duration. Subclasses decide, for their side, how the OverScroller
 * moves to the start or the end and how a fling is judged. One scrollInfo instance is created per
 * animator.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

/** Scrolls a swipe menu view open and closed along one side. */
public abstract class ScrollerAnimator {
    public final int duration;
    public final View view;
    public final ScrollInfo scrollInfo = new ScrollInfo();

    public ScrollerAnimator(int duration, View view) {
        this.duration = duration;
        this.view = view;
    }

    /**
     * The duration is passed on each call, separately from the duration field.
     */
    public abstract void scrollToStart(OverScroller scroller, int scrollX, int duration);

    public abstract void scrollToEnd(OverScroller scroller, int scrollX, int duration);

    public abstract ScrollInfo computeScrollInfo(int finalX, int initialVelocityX);

    public abstract boolean exceedsViewWidth(int deltaY, float snapThreshold);
}
