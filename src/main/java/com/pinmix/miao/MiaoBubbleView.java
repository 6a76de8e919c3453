package com.pinmix.miao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bubble that breathes: each frame, shown for the frame interval, draws the circle a step larger
 * or smaller, in a loop of {@link #FRAME_COUNT} frames.
 */
public class MiaoBubbleView extends View {
    private static final int FRAME_COUNT = 8;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long frameInterval = 100L;
    private int frame;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            frame = (frame + 1) % FRAME_COUNT;
            invalidate();
            if (running) {
                postDelayed(this, frameInterval);
            }
        }
    };

    public MiaoBubbleView(Context context) {
        this(context, null);
    }

    public MiaoBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0x66FFFFFF);
        rimPaint.setColor(0xCCFFFFFF);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Sets how long each frame shows, in milliseconds, and (re)starts the animation. */
    public void setFrameInterval(long millis) {
        frameInterval = Math.max(16L, millis);
        removeCallbacks(nextFrame);
        running = isAttachedToWindow();
        if (running) {
            postDelayed(nextFrame, frameInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        removeCallbacks(nextFrame);
        postDelayed(nextFrame, frameInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f - rimPaint.getStrokeWidth();
        if (max <= 0) {
            return;
        }
        // frames 0..4 grow and 5..7 shrink back, from 70% to 100% of the view
        int step = frame <= FRAME_COUNT / 2 ? frame : FRAME_COUNT - frame;
        float radius = max * (0.7f + 0.3f * step / (FRAME_COUNT / 2f));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, rimPaint);
        canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.35f, radius * 0.15f, rimPaint);
    }
}
