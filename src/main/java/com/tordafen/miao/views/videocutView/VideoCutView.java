/*
 * Stacks three layers of the same height in a FrameLayout: a horizontal RecyclerView for the frame
 * strip, a RangeBar over it, and a thin white progress line on top. The RangeBar turns drags of
 * its two ends into pixel positions, and timeAt converts those to milliseconds against
 * maxDuration. One listener receives the span when an end is grabbed, the other when it is let go.
 */
package com.tordafen.miao.views.videocutView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageHandler;
import unnamed.VideoExtractor;

/**
 * Strip of a video's frames with a range bar over it that picks the clip: the frames come from
 * a {@link VideoExtractor} into {@link #thumbnails}; moving either end reports the chosen span.
 */
public class VideoCutView extends FrameLayout {
    /** Frames any cut view has shown. */
    public static int sharedCount;

    public final Context context;
    public final RecyclerView recyclerView;
    public final RangeBar seekBar;
    public final View progressView;
    public RecyclerView.Adapter adapter;
    public MediaMetadataRetriever retriever;
    public VideoExtractor frameExtractor;
    public List thumbnails = new ArrayList();
    public final MessageHandler handler = new MessageHandler(this, 11);
    /** Longest clip in ms, the video length when shorter. */
    public int maxDuration = 5000;
    public int thumbWidth;
    public double frameInterval;
    /** Video length and the strip width that shows it, for the bar's shortest span. */
    public int videoSize;
    public int viewSize;
    private OnVideoPlayIntervalChangeListener intervalListener;
    private OnThumbChangeListener thumbListener;

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Each layer is 44dp high. The addView order sets the drawing order, so the bar covers the
        // strip and the progress line covers both.
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        seekBar = new RangeBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        progressView = new View(context);
        progressView.setBackgroundColor(Color.WHITE);
        // The progress line is 2dp wide and starts at the left edge.
        addView(progressView, new LayoutParams((int) (2 * context.getResources().getDisplayMetrics().density), height));
    }

    public void setOnVideoPlayIntervalChangeListener(OnVideoPlayIntervalChangeListener listener) {
        this.intervalListener = listener;
    }

    public void setOnThumbChangeListener(OnThumbChangeListener listener) {
        this.thumbListener = listener;
    }

    /** The clip between the bar's ends, in ms of the video. */
    private int timeAt(float x) {
        // A position is taken as a share of the bar's width, times maxDuration; e.g. x 540 on a
        // 1080-wide bar with 5000 gives 2500. A bar with no width gives 0 instead of dividing by
        // zero.
        return seekBar.getWidth() == 0 ? 0 : Math.round(x / seekBar.getWidth() * maxDuration);
    }

    /** Told the chosen span when an end of the bar is let go. */
    public interface OnVideoPlayIntervalChangeListener {
        void onVideoPlayIntervalChanged(int startMs, int endMs);
    }

    /** Told when an end of the bar starts moving. */
    public interface OnThumbChangeListener {
        void onThumbChanged(int startMs, int endMs);
    }

    /** The two ends of the clip over the frame strip, dragged by touch. */
    public final class RangeBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * -1 marks an end not yet dragged. The getters then read the left end as 0 and the right
         * end as the full width, so the first span covers the whole bar.
         */
        private float left = -1;
        private float right = -1;
        /**
         * The smallest gap between the two ends, in the same pixels as the touch positions.
         */
        private int minLength;
        private boolean movingLeft;

        RangeBar(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.YELLOW);
        }

        public float getLeftInterval() {
            // Also reads any negative left value as 0.
            return Math.max(left, 0);
        }

        public float getRightInterval() {
            return right < 0 ? getWidth() : right;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The stroked rectangle outlines the chosen span.
            canvas.drawRect(getLeftInterval(), 0, getRightInterval(), getHeight(), paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Clamping to the bar keeps the dragged ends within 0..width.
            float x = Math.max(0, Math.min(getWidth(), event.getX()));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The nearer end is picked; a tie goes to the right end because the comparison
                    // is strict.
                    movingLeft = Math.abs(x - getLeftInterval()) < Math.abs(x - getRightInterval());
                    if (thumbListener != null) {
                        // Reports the span as it stands before any move.
                        thumbListener.onThumbChanged(timeAt(getLeftInterval()), timeAt(getRightInterval()));
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (movingLeft) {
                        // Each end stops minLength short of the other. e.g. with width 1000, the
                        // right end unset and minLength 100, dragging the left end to 950 leaves
                        // it at 900.
                        left = Math.min(x, getRightInterval() - minLength);
                    } else {
                        right = Math.max(x, getLeftInterval() + minLength);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (intervalListener != null) {
                        // The span is reported only on release, not during the drag.
                        intervalListener.onVideoPlayIntervalChanged(timeAt(getLeftInterval()), timeAt(getRightInterval()));
                    }
                    return true;
                default:
                    // Cancel and other actions go to the default handling, so the span is not
                    // reported for them.
                    return super.onTouchEvent(event);
            }
        }
    }
}
