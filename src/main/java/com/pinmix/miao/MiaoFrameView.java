/*
 * Drives frame-by-frame animation for subclasses. A posted Runnable advances the frame counter,
 * invalidates the view and posts itself again after the frame interval while running is set.
 * Attaching the view starts this chain, detaching stops it, and setFrameInterval restarts it with
 * a new delay. Subclasses read the position in the loop through step() in their onDraw.
 */
package com.pinmix.miao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that redraws itself in a loop of {@link #FRAME_COUNT} frames, each shown for the frame
 * interval while the view is attached.
 */
public abstract class MiaoFrameView extends View {
    protected static final int FRAME_COUNT = 8;

    private long frameInterval;
    private int frame;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Wraps 7 back to 0 so the loop never ends; invalidate schedules the subclass's onDraw
            // for the new frame.
            frame = (frame + 1) % FRAME_COUNT;
            invalidate();
            if (running) {
                postDelayed(this, frameInterval);
            }
        }
    };

    protected MiaoFrameView(Context context, AttributeSet attrs, long frameInterval) {
        super(context, attrs);
        this.frameInterval = frameInterval;
    }

    /** Steps 0..FRAME_COUNT/2 over the first half of the loop and back over the second. */
    protected int step() {
        // e.g. frames 0..7 give the steps 0, 1, 2, 3, 4, 3, 2, 1.
        return frame <= FRAME_COUNT / 2 ? frame : FRAME_COUNT - frame;
    }

    /** Sets how long each frame shows, in milliseconds, and (re)starts the animation. */
    public void setFrameInterval(long millis) {
        // Values under 16 ms are raised to 16, so 5 becomes 16; the value given to the constructor
        // is not clamped.
        frameInterval = Math.max(16L, millis);
        // Dropping the pending frame first keeps a single chain of posts; without it each call
        // would add another chain.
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
        // Removing before posting keeps a single chain. The frame counter is not reset, so the
        // loop resumes where it stopped.
        removeCallbacks(nextFrame);
        postDelayed(nextFrame, frameInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // With running false, no frame posts itself again; frame keeps its value for the next
        // attach.
        running = false;
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }
}
