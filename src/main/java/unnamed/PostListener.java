/*
 * Turns MyPostActivity's post-list answer into a flat list and, as an insets listener, watches the
 * keyboard inset.
 */
package unnamed;

import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPost;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * MyPostActivity's hole_post_list answer: the days' posts go into the list in order, the first
 * post of each day carrying its date. As the keyboard helper's listener it drops the search
 * field's focus when the keyboard closes.
 */
public final class PostListener implements ReqCallBack<String>, InsetsListener {
    public final MyPostActivity activity;

    public PostListener(MyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(String response) {
        // An empty answer, a non-zero code or missing data leaves the list untouched.
        if (StringUtils2.isEmpty(response)) {
            return;
        }
        JSONResult result = (JSONResult) JsonUtils.fromJson(response, new MyPostListType().getType());
        if (result == null || result.code != 0 || result.data == null) {
            return;
        }
        // Items are appended without clearing the list, so a second answer adds to what is already
        // there; myPost ends as the last day.
        activity.posts = (List) result.data;
        for (Object day : activity.posts) {
            activity.myPost = (MyPost) day;
            List<MyPostItem> items = activity.myPost.posts;
            for (int i = 0; items != null && i < items.size(); i++) {
                // Day A with 3 posts and day B with 2 give 5 items, and items 0 and 3 carry the
                // dates of A and B.
                if (i == 0) {
                    items.get(i).date = activity.myPost.date;
                }
                activity.items.add(items.get(i));
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReqFailed(String errorMsg) {
    }

    @Override
    public void applyTopPadding(int inset) {
        // An inset of zero or less is taken to mean the keyboard has closed.
        if (inset <= 0 && activity.keywordInput != null) {
            activity.keywordInput.clearFocus();
        }
    }
}
