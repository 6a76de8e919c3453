/*
 * Acts only when a scroll settles. The target is cast to the activity that kind names, so a target
 * of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.widget.AbsListView;

import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.PostTopicActivity;

/**
 * List scroll handling; kind picks the screen. 0: the chat loads the next older page once the top
 * row is reached; 1: the topic picker loads more topics when its last row comes into view.
 */
public final class ScrollLoadListener implements AbsListView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state counts, so a fling triggers at most one check when it stops rather
        // than one per frame.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        if (kind == 0) {
            ChatMsgActivity activity = (ChatMsgActivity) target;
            // Asks for page loadPage + 1 only while older history remains and no load is running,
            // so repeated stops at the top don't queue duplicate loads.
            if (view.getFirstVisiblePosition() == 0 && activity.hasMoreHistory && !activity.loadingHistoryFlag) {
                activity.loadMessages(activity.loadPage + 1);
            }
        } else {
            PostTopicActivity activity = (PostTopicActivity) target;
            // Any kind other than 0 lands here; topics load when the last row is visible, and only
            // while the footer is shown.
            if (view.getLastVisiblePosition() >= view.getCount() - 1
                    && activity.footerView.getVisibility() == android.view.View.VISIBLE) {
                activity.loadTopics();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
