/*
 * Animation listener that copies each animated Float into one slot of a BallPulseIndicator's
 * scales array and asks the indicator to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BallPulseIndicator target;
    public final int index;

    public ArrayValueUpdater(BallPulseIndicator target, int index){
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values, and index must lie within scales.
        this.target.scales[index] =  (Float)valueAnimator.getAnimatedValue();
        this.target.postInvalidate();
    }
}
