/*
 * Draws a translucent bubble that grows and shrinks with the frame loop that MiaoFrameView runs.
 * The base class advances the frame and invalidates the view, and onDraw turns step() into a
 * radius. The fill and the rim share that radius, and a small highlight ring sits up and to the
 * left of the centre.
 */
package com.pinmix.miao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A bubble that breathes: each frame, shown for the frame interval, draws the circle a step larger
 * or smaller, in a loop of {@link #FRAME_COUNT} frames.
 */
public class MiaoBubbleView extends MiaoFrameView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MiaoBubbleView(Context context) {
        this(context, null);
    }

    public MiaoBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs, 100L);
        fillPaint.setColor(0x66FFFFFF);
        rimPaint.setColor(0xCCFFFFFF);
        rimPaint.setStyle(Paint.Style.STROKE);
        // The rim is 2dp wide in pixels. onDraw subtracts this width from the largest radius so
        // the stroke stays inside the view.
        rimPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // max is half the shorter side minus the rim width, so a view too small for the rim draws
        // nothing.
        float max = Math.min(getWidth(), getHeight()) / 2f - rimPaint.getStrokeWidth();
        if (max <= 0) {
            return;
        }
        // frames 0..4 grow and 5..7 shrink back, from 70% to 100% of the view
        int step = step();
        // e.g. max 100 and step 2 give 100 * (0.7 + 0.3 * 2 / 4) = 85.
        float radius = max * (0.7f + 0.3f * step / (FRAME_COUNT / 2f));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, rimPaint);
        // The highlight is offset by 35% of the radius and sized at 15% of it, so it scales with
        // the bubble.
        canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.35f, radius * 0.15f, rimPaint);
    }
}
