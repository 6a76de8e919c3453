package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.WishPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields, encoding each name and value as it is added.
 * <p>
 * Built with a kind, it answers a request instead. Kind 1: the post brief asked for by a chat's
 * post button (target the ChatMenuClickListener, value the message's rowid).
 */
public class ParamsBuilder implements ReqCallBack<Object> {
    public int kind = -1;
    public Object target;
    public Object value;

    public ParamsBuilder() {
    }

    public ParamsBuilder(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Kind 1: the post goes to the purchase screen as a diamond gift (type 7 for a finished wish,
     * 6 otherwise), whose answer comes back to the chat as "action_had_gave_diamond".
     */
    @Override
    public void onReqSuccess(Object json) {
        if (kind != 1 || StringUtils2.isEmpty((String) json)) {
            return;
        }
        JSONResult<WishPost> result = JsonUtils.fromJson((String) json, new TypeToken<JSONResult<WishPost>>() {
        }.getType());
        if (result == null || result.code != 0 || result.data == null) {
            return;
        }
        ChatMsgActivity activity = ((ChatMenuClickListener) target).adapter.chatActivity;
        WishPost post = result.data;
        if (StringUtils2.isEmpty(post.uid)) {
            post.uid = activity.chatSession.uid;
        }
        activity.intent = new Intent(activity, BuySthActivity.class);
        activity.intent.putExtra("type", post.wish_finished == 1 ? 7 : 6);
        activity.intent.putExtra("data", post);
        activity.intent.putExtra("rowid", (String) value);
        ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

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
