/*
 * Animates a horizontal OverScroller from absolute offsets sized by the inherited view's width,
 * and clamps fling end positions into the range from minus the view width up to zero.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

public final class EdgeScrollAnimator extends ScrollerAnimator {
  @Override
  public final void scrollToStart(OverScroller scroller, int scrollX, int duration) {
    // Starts at -|scrollX| and travels |scrollX|, so the scroll ends at x = 0 whatever the sign of
    // scrollX.
    scroller.startScroll(-Math.abs(scrollX), 0, Math.abs(scrollX), 0, duration);
  }

  @Override
  public final void scrollToEnd(OverScroller scroller, int scrollX, int duration) {
    scroller.startScroll(Math.abs(scrollX), 0, view.getWidth() - Math.abs(scrollX), 0, duration);
  }

  @Override
  public final ScrollInfo computeScrollInfo(int finalX, int initialVelocityX) {
    scrollInfo.position = finalX;
    scrollInfo.velocity = initialVelocityX;
    scrollInfo.atEdge = false;
    if (finalX == 0) {
      scrollInfo.atEdge = true;
    }
    // With a width of 300, finalX 50 becomes 0 and -400 becomes -300; only a finalX of exactly 0
    // sets atEdge.
    if (finalX >= 0) {
      scrollInfo.position = 0;
    }
    if (scrollInfo.position <= -view.getWidth()) {
      scrollInfo.position = -view.getWidth();
    }
    return scrollInfo;
  }

  @Override
  public final boolean exceedsViewWidth(int deltaY, float snapThreshold) {
    return snapThreshold > view.getWidth();
  }

  public EdgeScrollAnimator(int duration, View view) {
    super(duration, view);
  }
}
