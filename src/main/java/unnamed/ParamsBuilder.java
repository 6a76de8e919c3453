package unnamed;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields, encoding each name and value as it is added.
 */
public class ParamsBuilder implements ReqCallBack<String> {
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    /**
     * Answer role, by kind: 2 a card upload of PostRealPhotoActivity (payload the card),
     * 9 PostTopicActivity's post_filter check of the topic in payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ParamsBuilder() {
        this(-1, null, null);
    }

    public ParamsBuilder(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onReqSuccess(String response) {
        switch (kind) {
            case 2:
                ((PostRealPhotoActivity) target).onItemUploaded();
                return;
            case 9: {
                PostTopicActivity activity = (PostTopicActivity) target;
                JSONResult<Object> result = StringUtils2.isEmpty(response) ? null : JSONCommonResult.fromJsonString(response);
                if (result != null && result.code == 0) {
                    activity.skipFilter = true;
                    activity.submitTopic((String) payload);
                } else if (result != null) {
                    AppUtils.showToast(activity, StringUtils2.isEmpty(result.msg) ? "主题含有敏感词" : result.msg, 0, R.color.baseRed);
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

    public final List<String> names = new ArrayList<>();
    public final List<String> values = new ArrayList<>();

    public ParamsBuilder put(String name, String value) {
        names.add(UrlEncoder.encode(name, 0, 0, 91, FORM_ENCODE_SET));
        values.add(UrlEncoder.encode(value, 0, 0, 91, FORM_ENCODE_SET));
        return this;
    }

    public ParamsBuilder add(String name, String value) {
        return put(name, value);
    }

    public FormParams build() {
        return new FormParams(names, values);
    }
}
