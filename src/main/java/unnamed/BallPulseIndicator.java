/*
 * Draws three circles side by side, each scaled by its own entry in scales. It also builds three
 * endlessly repeating animators that go from 1 to 0.3 and back in 750 ms, each starting 120 ms
 * after the one before.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

/**
 * Loading indicator of three balls in a row that shrink and grow one after the other.
 */
public final class BallPulseIndicator extends Indicator {
    public final float[] scales = {1f, 1f, 1f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float spacing = 4;
        // Three diameters plus two 4-pixel gaps fill the shorter side: a 100 by 100 view gives a
        // radius of about 15.3 and centres at about 15.3, 50 and 84.7.
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6;
        float x = getWidth() / 2f - (radius * 2 + spacing);
        float y = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(x + (radius * 2 + spacing) * i, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[i]);
            // The updater is given the ball's index, which ties this animator to that ball.
            addUpdateListener(animator, new ArrayValueUpdater(this, i));
            animators.add(animator);
        }
        return animators;
    }
}
