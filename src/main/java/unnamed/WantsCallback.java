package unnamed;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.RegUser;
import com.tordafen.miao.model.ReqCallBack;

/**
 * One callback class for several screens; kind says which screen made it and so what it does.
 * 4: UserProfileActivity's user_register answer.
 */
public final class WantsCallback implements ReqCallBack<Object>, VideoCutView.OnThumbChangeListener {
    public final Object target;
    public final int kind;

    public WantsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReqSuccess(Object result) {
        switch (kind) {
            case 4: {
                UserProfileActivity activity = (UserProfileActivity) target;
                String json = (String) result;
                JSONResult<Object> answer = StringUtils2.isEmpty(json) ? null : JSONCommonResult.fromJsonString(json);
                if (answer == null) {
                    return;
                }
                if (answer.code == 0) {
                    // The registration screens close on this broadcast, and the login screen
                    // signs in with the phone and password it carries.
                    RegUser regUser = activity.regUser;
                    Intent intent = new Intent("action_user_register");
                    intent.setPackage(activity.getPackageName());
                    intent.putExtra("mobile_phone", regUser.mobile_phone);
                    intent.putExtra("password", regUser.password);
                    activity.sendBroadcast(intent);
                } else {
                    int message = answer.code == 20006 ? R.string.phone_exist_warn
                            : answer.code == 5 ? R.string.sms_error_warn : R.string.req_failed;
                    AppUtils.showSneakerMessage(activity, activity.getString(message), 0, R.color.toast_error);
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

    /** Kind 3: while an end of the video cutter's bar moves, the preview stops. */
    @Override
    public void onThumbChanged(int startMs, int endMs) {
        UcropVideoActivity activity = (UcropVideoActivity) target;
        activity.cancelTimer();
        activity.videoView.pause();
        activity.videoCutView.progressView.clearAnimation();
    }
}
