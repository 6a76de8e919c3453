/*
 * Serves two roles: a form builder whose put and add append encoded name-value pairs that build
 * turns into FormParams, and a request callback whose kind chooses how an answer is handled.
 */
package unnamed;

import android.app.Activity;

import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields, encoding each name and value as it is added.
 * <p>
 * Built with a kind, it answers a request instead. Kind 1: the post brief asked for by a chat's
 * post button, handed on to target (the ChatMenuClickListener, which knows the row; value is its
 * rowid). Kind 12: WantsActivity's user_setting_edit of the wants in value; on success the user
 * holds them and the screen closes.
 */
public class ParamsBuilder implements ReqCallBack<Object> {
    /**
     * The no-argument constructor leaves kind at -1, so such a builder ignores every answer.
     */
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

    @Override
    public void onReqSuccess(Object json) {
        // Kind 1 forwards the raw answer without parsing it; target must be a ReqCallBack.
        if (kind == 1) {
            ((ReqCallBack) target).onReqSuccess(json);
        } else if (kind == 12 && !StringUtils2.isEmpty((String) json)) {
            JSONResult result = JSONCommonResult.fromJsonString((String) json);
            // Code 0 means success; a null result or any other code leaves the user's wants and
            // the screen unchanged.
            if (result != null && result.code == 0) {
                User.currentUser().wants = (String) value;
                ((Activity) target).finish();
            }
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    public final List<String> names = new ArrayList<>();
    public final List<String> values = new ArrayList<>();

    public ParamsBuilder put(String name, String value) {
        // Name and value are encoded the same way and added together, so the i-th name always
        // pairs with the i-th value.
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
