package unnamed;

import android.content.Intent;

import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.ReqCallBack;

import java.util.Map;

/**
 * Answers of requests a screen sent; kind says which. 1: qchat_place_edit from AddBellActivity,
 * with number the enable flag sent and text the name sent.
 */
public final class RequestSource implements ReqCallBack<Object> {
    public final Object target;
    public final int number;
    public final String text;
    public final int kind;

    public RequestSource(Object target, int number, String text, int kind) {
        this.target = target;
        this.number = number;
        this.text = text;
        this.kind = kind;
    }

    /**
     * A saved place is broadcast as "action_qchat_place_edit". A new place closes the screen; an
     * existing one goes back to its read-only view.
     */
    @Override
    public void onReqSuccess(Object result) {
        if (kind != 1) {
            return;
        }
        String json = (String) result;
        AddBellActivity activity = (AddBellActivity) target;
        if (StringUtils2.isEmpty(json)) {
            return;
        }
        JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(json, new JsonResultTypeToken().getType());
        if (jsonResult == null || jsonResult.code != 0) {
            return;
        }
        QchatPlace place = new QchatPlace();
        place.place_id = "";
        if (activity.place != null && !StringUtils2.isEmpty(activity.place.place_id)) {
            place.place_id = activity.place.place_id;
        } else if (jsonResult.data instanceof Map && ((Map) jsonResult.data).get("place_id") != null) {
            place.place_id = ((Map) jsonResult.data).get("place_id").toString();
        }
        place.name = text;
        place.cipher = activity.cipher;
        place.enable = number;
        activity.intent = new Intent();
        activity.intent.setAction("action_qchat_place_edit");
        activity.intent.putExtra("data", place);
        activity.sendBroadcast(activity.intent);
        if (activity.place == null) {
            activity.finish();
            return;
        }
        activity.place = place;
        activity.state_upd = false;
        activity.refreshUi();
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }
}
