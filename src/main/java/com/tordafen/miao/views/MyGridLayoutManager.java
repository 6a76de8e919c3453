/*
 * Grid layout manager that reports its vertical scroll offset from recorded item heights.
 * onLayoutCompleted stores each laid-out child's height by adapter position in childHeights.
 * computeVerticalScrollOffset sums those heights for the rows above the first visible item and
 * adds how far that item sits above the top, so only rows laid out at least once are counted.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.BaseActivity;

import java.util.HashMap;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Never cleared, so it grows with every position laid out and keeps old heights for positions
     * no longer on screen.
     */
    public final HashMap<Integer, Integer> childHeights = new HashMap<>();

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyGridLayoutManager(BaseActivity context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State state) {
        HashMap<Integer, Integer> heights = childHeights;
        int verticalScrollOffset = 0;
        if (this.getChildCount() == 0) {
            // 没有子view时，滑动的距离为0
            return verticalScrollOffset;
        }
        try {
            int firstVisiPos = this.findFirstVisibleItemPosition();
            // 根据该view的position获得View,从而获得该view的偏移量
            View firstVisiChildView = this.findViewByPosition(firstVisiPos);
            // getY is negative when the first visible item is partly scrolled off, so negating it
            // adds the hidden part.
            int itemHeight = (int) firstVisiChildView.getY();
            verticalScrollOffset += -itemHeight;
            // 已有的item总高度
            for (int i = 0; i < firstVisiPos; i++) {
                int hei = 0;
                // Heights are keyed by adapter position; one item counts per row, the row's first.
                // A position never recorded counts as 0.
                hei = (heights.get(i) == null || getSpanSizeLookup().getSpanIndex(i, getSpanCount()) != 0) ? 0 : heights.get(i);
                verticalScrollOffset += hei;
            }
        } catch (Exception e) {
            // Any exception, such as no view being found for the first visible position, reports
            // an offset of 0.
            verticalScrollOffset = 0;
        }

        return verticalScrollOffset;
    }

    /**
     * 记录每个子view的高度
     */
    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = this.getChildCount();
        HashMap<Integer, Integer> heights = childHeights;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Keyed by the child's adapter position; positions laid out before keep their values.
            heights.put(getPosition(childAt), childAt.getHeight());
        }

    }
}
