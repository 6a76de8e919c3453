/*
 * One callback class for two requests, chosen by kind; any other kind is ignored on both success
 * and failure.
 */
package unnamed;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

/**
 * Answers of the post screens, by kind: 2 a card upload of PostRealPhotoActivity (payload the
 * card), 9 PostTopicActivity's post_filter check of the topic in payload.
 */
public final class PostRequestCallback implements ReqCallBack<String> {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostRequestCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onReqSuccess(String response) {
        switch (kind) {
            // Both success and failure of an upload call onItemUploaded, so it runs once per
            // upload whatever the outcome.
            case 2:
                ((PostRealPhotoActivity) target).onItemUploaded();
                return;
            case 9: {
                PostTopicActivity activity = (PostTopicActivity) target;
                // An empty answer gives no result, and nothing is done.
                JSONResult<Object> result = StringUtils2.isEmpty(response) ? null : JSONCommonResult.fromJsonString(response);
                if (result != null && result.code == 0) {
                    // skipFilter is set before submitTopic is called again with the same topic
                    // taken from payload.
                    activity.skipFilter = true;
                    activity.submitTopic((String) payload);
                } else if (result != null) {
                    // The server's msg is shown in red when present, otherwise a fixed fallback
                    // text.
                    AppUtils.showSneakerMessage(activity, StringUtils2.isEmpty(result.msg) ? "主题含有敏感词" : result.msg, 0, R.color.baseRed);
                }
                return;
            }
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        if (kind == 2) {
            ((PostRealPhotoActivity) target).onItemUploaded();
        }
    }
}
