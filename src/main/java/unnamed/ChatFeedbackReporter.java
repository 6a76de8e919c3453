/*
 * Handles two dialog callbacks for a chat screen and shares the given ChatMsgActivity, whose
 * fields it reads and writes. Confirming clears the activity's permission-dialog flag and requests
 * audio permissions with request code 5. Clicking a list item files a report on the chat. It reads
 * stored messages between the session's two rids, turns each row into a ReportChat, serializes the
 * list with Gson and posts it with the user's credentials to the "feedback" endpoint
 * asynchronously.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReportChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the last 100 messages of a chat as feedback of the chosen sub type.
 */
public final class ChatFeedbackReporter implements OnLvItemClickListener, ActionListener {

    public final ChatMsgActivity activity;

    public ChatFeedbackReporter(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.permissionDialogShown = false;
        ActivityCompat.requestPermissions(activity, AppUtils.getAudioPermissions(), 5);
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id, such as -1, consumes the click without sending anything.
        if ((int) id <= -1) {
            return true;
        }
        // Sub types are one-based, so id 0 sends sub_type "1".
        final int subType = (int) id + 1;
        ChatMsgActivity activity = this.activity;
        // With no user, or a user who is not logged in, nothing is sent, but the click is still
        // consumed.
        if (activity.currentUser == null || !activity.currentUser.logined()) return true;
        Map whereMap = new HashMap<>();
        whereMap.put("from_rid", activity.chatSession.my_rid);
        whereMap.put("to_rid", activity.chatSession.rid);
        // The filter is from_rid equal to the session's my_rid and to_rid equal to its rid,
        // ordered by rowid descending with LIMIT 100.
        List list = StringUtils2.getDatabase(activity).query(whereMap, ApiConfig.messageTable(), "from_rid", "to_rid", null, null, "rowid", "DESC", "LIMIT 100");
        List<ReportChat> rcList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Map dataMap = (Map) list.get(i);
                ReportChat rc = new ReportChat();
                // A missing body becomes an empty string, while missing ids and media become "0".
                rc.body = dataMap.get("body") == null ? "" : dataMap.get("body").toString();
                rc.from_uid = dataMap.get("from_uid") == null ? "0" : dataMap.get("from_uid").toString();
                rc.to_uid = dataMap.get("to_uid") == null ? "0" : dataMap.get("to_uid").toString();
                rc.from_rid = dataMap.get("from_rid") == null ? "0" : dataMap.get("from_rid").toString();
                rc.to_rid = dataMap.get("to_rid") == null ? "0" : dataMap.get("to_rid").toString();
                rc.media = dataMap.get("media") == null ? "0" : dataMap.get("media").toString();
                // The stored number is divided by 1000, so 1500000 becomes 1500.
                rc.timeline = dataMap.get("timeline") == null ? 0L : (long) JsonUtils.getNumber("timeline", dataMap) / 1000L;
                rcList.add(rc);
            }
        }

        // With no rows, info is an empty string rather than "[]".
        String infoStr = rcList.size() > 0 ? new Gson().toJson(rcList) : "";
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("user_id", activity.currentUser.user_id);
        builder.add("access_token", activity.currentUser.access_token);
        builder.add("obj_type", "0");
        builder.add("obj_id", activity.chatSession.uid);
        builder.add("type", "1");
        builder.add("app_type", "2");
        builder.add("sub_type", subType + "");
        builder.add("version", AppUtils.getAppVersionName(activity));
        builder.add("info", infoStr);
        // The params and request are kept on the activity, overwriting any earlier ones.
        activity.requestParams = builder.build();
        activity.request = JsonUtils.buildRequest(new RequestBuilder(4), activity.requestParams, "feedback");
        OKHttpClientFactory.getAsyncHttpClient()
                .newCall(activity.request)
                .enqueue(new OKhttpCallback<>(new CancelDialogListener(activity)));
        return true;
    }
}
