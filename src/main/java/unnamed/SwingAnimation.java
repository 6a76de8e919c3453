/*
 * A view animation that rotates between two fixed angles. initialize records the pivot from the
 * view's size, and applyTransformation then sets the rotation for the interpolated time on each
 * frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view from one angle to another around the middle of its bottom edge, like a radar
 * arm.
 */
public final class SwingAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    private float pivotX;
    private float pivotY;

    public SwingAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        // The pivot is set here because only now is the size known, and applyTransformation reads
        // it on every frame.
        pivotY = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A linear blend of the two angles; for example, 0 to 90 degrees at time 0.5 gives 45.
        t.getMatrix().setRotate(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime, pivotX, pivotY);
    }
}
