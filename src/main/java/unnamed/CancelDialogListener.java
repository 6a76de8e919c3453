/*
 * Acts as both the button configurator and the request callback, holding the chat activity for
 * colours, strings and the follow-up action.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

/**
 * The chat screen's "more" sheet: its cancel button takes the theme colour, and the answer to a
 * chat report (feedback) tells the user and closes the chat with a report command.
 */
public final class CancelDialogListener implements ConfigButton, ReqCallBack<Object> {
    public final ChatMsgActivity activity;

    public CancelDialogListener(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, R.color.colorTheme);
    }

    @Override
    public void onReqSuccess(Object result) {
        // A null or empty body makes the result null, and the answer is ignored.
        JSONResult json = StringUtils2.isEmpty((String) result) ? null : JSONCommonResult.fromJsonString((String) result);
        if (json == null) {
            return;
        }
        // Code 0 shows the success notice and runs the same report-chat action the more menu uses;
        // any other code shows the report_frequent message in red.
        if (json.code == 0) {
            AppUtils.showSneakerMessage(activity, activity.getString(R.string.report_success), 0, R.color.colorTheme);
            ChatMsgActivity.handleMoreAction(activity, "action_more_report_chat");
        } else {
            AppUtils.showSneakerMessage(activity, activity.getString(R.string.report_frequent), 0, R.color.alerter_bg_red);
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
        // Any failure, whatever its message, shows the disconnected tip in red.
        AppUtils.showSneakerMessage(activity, activity.getString(R.string.disconnected_tip), 0, R.color.alerter_bg_red);
    }
}
