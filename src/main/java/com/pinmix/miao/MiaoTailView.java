/*
 * Draws a wagging tail as one quadratic curve from the bottom centre of the view to a tip near the
 * top, redrawn on each frame of MiaoFrameView's loop. step() becomes a swing value. The swing
 * moves the tip to one side and the curve's control point to the other, which bends the tail.
 */
package com.pinmix.miao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A cat's tail that wags: each frame, shown for the frame interval, draws the curved tail swung to
 * the next angle, from one side to the other and back, in a loop of {@link #FRAME_COUNT} frames.
 */
public class MiaoTailView extends MiaoFrameView {
    /**
     * The largest swing, as a share of half the view's width.
     */
    private static final float MAX_SWING = 0.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MiaoTailView(Context context) {
        this(context, null);
    }

    public MiaoTailView(Context context, AttributeSet attrs) {
        super(context, attrs, 150L);
        paint.setColor(0xFF333333);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 6dp stroke width also serves as the inset at the base and the tip, so the round caps
        // stay inside the view.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // the swing runs -1..1 over the first half of the loop and back over the second
        int step = step();
        // e.g. step 0 gives (0 / 2 - 1) * 0.5 = -0.5, step 2 gives 0 and step 4 gives 0.5.
        float swing = (step / (FRAME_COUNT / 4f) - 1f) * MAX_SWING;
        float baseX = w / 2f;
        float baseY = h - paint.getStrokeWidth();
        // With swing 0.5 and a width of 200, the tip lies 50 px right of the centre and the
        // control point lies 50 px left of it.
        float tipX = baseX + swing * w / 2f;
        float tipY = paint.getStrokeWidth();
        // The same Path is reused on every frame, so it is cleared before the new curve is added.
        path.reset();
        path.moveTo(baseX, baseY);
        path.quadTo(baseX - swing * w / 2f, h / 2f, tipX, tipY);
        canvas.drawPath(path, paint);
    }
}
