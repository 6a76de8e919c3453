/*
 * Reacts to the server's answers for the phone and password screen. Kind 0, the code request,
 * stores sms_token and timestamp on the activity for the later reset request, or stops the
 * countdown and shows why it failed. Kind 1, the reset, updates the in-memory user when a phone is
 * being bound and closes the screen. Every outcome shows a coloured message.
 */
package unnamed;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.EditPhonePwdActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import java.util.Map;

/**
 * The answers to EditPhonePwdActivity's requests: kind 0 user_sms_code, kind 1 user_reset.
 */
public final class ResponseHandler implements ReqCallBack<String> {
    public final EditPhonePwdActivity activity;
    public final int kind;

    public ResponseHandler(EditPhonePwdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReqSuccess(String json) {
        JSONResult<Object> result = StringUtils2.isEmpty(json) ? null : JSONCommonResult.fromJsonString(json);
        if (result == null) {
            return;
        }
        if (kind == 0) {
            if (result.code == 0 && result.data instanceof Map) {
                Map<?, ?> data = (Map<?, ?>) result.data;
                // String.valueOf turns a missing field into the text "null" instead of null.
                activity.smsToken = String.valueOf(data.get("sms_token"));
                activity.timestamp = String.valueOf(data.get("timestamp"));
                show(R.string.have_send_code, R.color.brand);
            } else {
                // The countdown stops so that another code can be asked for at once.
                activity.stopCountdown();
                // Only codes 5 and 20006 get their own messages; any other failure, such as code
                // 1, shows the generic SMS error.
                show(result.code == 5 ? R.string.action_frequently
                        : result.code == 20006 ? R.string.phone_exist_warn : R.string.sms_error_warn, R.color.toast_error);
            }
        } else if (result.code == 0) {
            User user = activity.user;
            // Only pageType 1 changes the cached user, saving the phone and setting bind_phone to
            // 1; every other page type just closes.
            if (activity.pageType == 1 && user != null) {
                user.mobile_phone = activity.phone;
                user.bind_phone = 1;
            }
            activity.finish();
        } else {
            // Here code 5 shows the SMS error, unlike kind 0, where the same code shows the
            // frequency warning.
            show(result.code == 5 ? R.string.sms_error_warn : R.string.edit_failed, R.color.toast_error);
        }
    }

    @Override
    public void onReqFailed(String errorMsg) {
        // A network failure shows the same message for both kinds and leaves the countdown
        // running.
        show(R.string.req_failed, R.color.toast_error);
    }

    private void show(int message, int background) {
        AppUtils.showSneakerMessage(activity, activity.getString(message), 0, background);
    }
}
