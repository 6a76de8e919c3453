/*
 * Bridges two callbacks back into PostRealPhotoActivity, which owns every piece of state touched
 * here. One is a dialog button whose text colour is set. The other is a request whose answer ends
 * publishing.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.model.ReqCallBack;

/**
 * The post editor's leave dialog: its stay button in the app's dark text colour. Also the
 * hole_item_sort answer, the last step of publishing, after which the post is done.
 */
public final class PostResultHandler implements ConfigButton, ReqCallBack<String> {
    public final PostRealPhotoActivity activity;

    public PostResultHandler(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(ButtonParams params) {
        // Resolved with the activity as context, so the colour follows its resources and theme.
        params.textColor = ContextCompat.getColor(activity, 2131034165);
    }

    @Override
    public void onReqSuccess(String response) {
        activity.onPostFailed();
    }

    @Override
    public void onReqFailed(String errorMsg) {
        // A failed request only hides the progress indicator through the activity's static helper;
        // errorMsg is not used here.
        PostRealPhotoActivity.hideProgress(activity);
    }
}
