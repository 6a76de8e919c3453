/*
 * Applies each animated integer to the height of a view's layout params, so a ValueAnimator over
 * ints resizes the view frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animation listener that applies the animated height to a view.
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final ViewGroup.LayoutParams params;
	public final View view;

	public HeightAnimatorListener(View view, ViewGroup.LayoutParams params) {
		this.params = params;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int n = (Integer) animation.getAnimatedValue();
		params.height = n;
		// Passing the params back through setLayoutParams makes the view lay out with the new
		// height.
		view.setLayoutParams(params);
	}
}
