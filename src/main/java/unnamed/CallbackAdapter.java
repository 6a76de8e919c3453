/*
 * Parses the wants-group answer and copies it into the list that target exposes, keeping the same
 * list instance so everything holding it sees the new groups.
 */
package unnamed;

import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

import java.util.List;

/**
 * Kind 3: the answer of IdeaCipher.loadWants. The groups replace the shared list held by target (an
 * IdeaCipher), then the screen's WantsCallback, if any, is told.
 */
public final class CallbackAdapter implements ReqCallBack<String> {
    public final int kind;
    public final Object target;
    public final Object listener;

    public CallbackAdapter(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onReqSuccess(String response) {
        // Empty answers, failed parses, non-zero codes and null data all leave the list untouched.
        if (StringUtils2.isEmpty(response)) {
            return;
        }
        JSONResult<List> result = (JSONResult<List>) JsonUtils.fromJson(response, new WantsGroupListToken().getType());
        if (result == null || result.code != 0 || result.data == null) {
            return;
        }
        List groups = (List) ((IdeaCipher) target).target;
        // Clearing and then adding in place, rather than replacing the list, keeps other
        // references valid.
        groups.clear();
        groups.addAll(result.data);
        if (listener != null) {
            ((WantsCallback) listener).onReqSuccess(groups);
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
    }
}
