/*
 * Pins a header view over the top of a ListView. The header is measured and laid out alongside the
 * list but never added as a child, and dispatchDraw paints it over the rows when it is visible.
 * setHeaderPosition asks the adapter, through whichever of two interfaces it implements, whether
 * the given row needs a header, and lets the adapter fill the header view for that row. onLayout
 * repeats this for the first visible row, and configureHeaderView makes the same call.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.PinnedHeaderAdapter;
import unnamed.PinnedSectionAdapter;

/**
 * A list that keeps a header view pinned at its top, filled by its adapter for the first visible
 * row. The adapter's state for a row is 0 for no header, 1 for a row inside a group and 2 for the
 * first row of a group.
 */
public class TopHeaderListView extends ListView {
    private View headerView;
    private boolean headerVisible;

    public TopHeaderListView(Context context) {
        super(context);
    }

    public TopHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTopHeader(View view) {
        headerView = view;
        if (headerView != null) {
            // View.draw paints fading edges after the children, so they are turned off while a
            // header is pinned; setting the header to null does not turn them back on.
            setFadingEdgeLength(0);
        }
        // A new layout pass measures and places the header through onMeasure and onLayout.
        requestLayout();
    }

    public void configureHeaderView(int position) {
        setHeaderPosition(position);
    }

    public void setHeaderPosition(int position) {
        if (headerView == null) {
            return;
        }
        ListAdapter adapter = getAdapter();
        int state = 0;
        // PinnedHeaderAdapter is checked first, so an adapter implementing both interfaces is
        // asked only through it. Any other adapter leaves state at 0, which hides the header.
        if (adapter instanceof PinnedHeaderAdapter) {
            state = ((PinnedHeaderAdapter) adapter).getHeaderState(position);
            if (state != 0) {
                ((PinnedHeaderAdapter) adapter).configureHeader(position, headerView);
            }
        } else if (adapter instanceof PinnedSectionAdapter) {
            state = ((PinnedSectionAdapter) adapter).getHeaderViewType(position);
            if (state != 0) {
                ((PinnedSectionAdapter) adapter).bindHeader(position, headerView);
            }
        }
        // Any non-zero state shows the header; states 1 and 2 get the same placement here.
        headerVisible = state != 0;
        if (headerVisible) {
            // The measured size is 0 until onMeasure has run, so a call before the first measure
            // lays the header out with no size.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // measureChild reads the header's layout params, so the header needs them even though
            // it is not a child. The header is measured with the list's own specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // After each layout the header is rebound to the first visible row, so data or scroll
            // changes that trigger a layout keep it in step.
            setHeaderPosition(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is drawn after the rows so it covers them, positioned at the list's
            // top-left corner.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
