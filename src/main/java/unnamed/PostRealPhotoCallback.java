/*
 * Handles events for a post editing screen: item clicks open an editor for the clicked entry, and
 * request results update the activity. Mode 0 handles the response that loads the post's details.
 * Any other mode handles an upload response and tells the activity that an item was uploaded.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostItemTxtActivity;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.PostDetail;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.ReqCallBack;

public final class PostRealPhotoCallback implements ReqCallBack, ItemClickCallback {
    public final PostRealPhotoActivity activity;

    public final int mode;

    @Override
    public void onItemClick(int position, View view) {
        Log.d("dbg", "onItemClick: " + position);
        PostRealPhotoActivity activity = this.activity;
        // Positions past the end of the item list are ignored. An item with text opens the text
        // editor with its position and content. Any other item opens the full photo screen with
        // the item itself. Both use request code 0, so results come back to the activity.
        if (position < activity.items.size()) {
            PostItem item = (PostItem) activity.items.get(position);
            if (!StringUtils.isEmpty(item.txt)) {
                Intent intent = new Intent(activity, PostItemTxtActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("content", item.txt);
                activity.startActivityForResult(intent, 0);
                return;
            }

            Intent intent = new Intent(activity, PostFullPhotoActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("data", item);
            activity.startActivityForResult(intent, 0);
        }

    }

    @Override
    public void onReqSuccess(Object object) {
        int mode = this.mode;
        PostRealPhotoActivity activity = this.activity;
        switch (mode) {
            case 0:
                String data = (String) object;
                if (StringUtils.isEmpty(data)) {
                    return;
                }

                // The type from PostDetailResultType tells the parser what to build; a result is
                // applied only when it is non-null, has code 0 and has non-null data.
                JSONResult listResult = (JSONResult) GsonHelper.fromJson(data, new PostDetailResultType().getType());
                if (listResult != null && listResult.code == 0 && listResult.data != null) {
                    activity.postDetail = (PostDetail) listResult.data;
                    activity.rid = activity.postDetail.rid;
                    activity.location = activity.postDetail.plocation;
                    activity.updateLocationText();
                    activity.refreshDateText();

                    // The activity's item list is replaced by the post's items, and the adapter is
                    // then told the data changed.
                    activity.items = activity.postDetail.items;
                    activity.adapter.notifyDataSetChanged();

                }

                return;
            default:

                String content = (String) object;

                if (StringUtils.isEmpty(content)) {
                    return;
                }

                // Upload responses count only when the parsed result is non-null and reports code
                // 0; empty or failed responses are ignored.
                JSONResult jr = JSONCommonResult.fromJsonString(content);

                if (jr == null || jr.code != 0) {
                    return;
                }

                int flag = PostRealPhotoActivity.DEFAULT_FLAG;
                activity.onItemUploaded();

        }

    }

    @Override
    public void onReqFailed(Object object) {
        switch (mode) {
            case 0:

                String data = (String) object;

                return;
            default:
                String content = (String) object;
        }

    }

    public PostRealPhotoCallback(PostRealPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
