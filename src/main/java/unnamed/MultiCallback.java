/*
 * Implements five callback interfaces so each screen can register one object. target is cast to
 * the activity that kind names, so pairing a kind with the wrong target throws ClassCastException.
 * Most methods switch on kind and ignore kinds they don't handle, but the video and button-config
 * methods act for any instance.
 */
package unnamed;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.R;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

/**
 * One callback class for several screens; kind says which screen made it and so what it does.
 * 15: MainActivity's answer from the agreement screen.
 * 8, 17, 20: the positive button of a permission notice (AddBellActivity and PostAddressActivity ask
 * for location under code 2, RecordCaringVoiceActivity for the microphone).
 * 26: UserProfileActivity's user_profile_edit answer.
 */
public final class MultiCallback implements ActivityResultCallback<ActivityResult>, ReqCallBack<Object>, ActionListener,
        VideoCutView.OnVideoPlayIntervalChangeListener, com.mylhyl.circledialog.callback.ConfigButton {
    /**
     * The object whose fields the callbacks read or write; its type depends on kind.
     */
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 15: {
                MainActivity activity = (MainActivity) target;
                // Agreeing checks the box and lets the login link through; refusing leaves the app.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.agreed = true;
                    // Also sets a static flag on the application class, so the acceptance is
                    // visible outside this screen.
                    MiaoApplication.initialized = true;
                    activity.agreeCheckBox.setChecked(true);
                } else {
                    activity.finish();
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 8:
            case 17:
                // Both location permissions go under request code 2, which the activity's
                // permission-result handler has to recognise.
                ActivityCompat.requestPermissions((Activity) target,
                        new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            case 20:
                // The microphone permission uses request code 1.
                ActivityCompat.requestPermissions((Activity) target, new String[]{"android.permission.RECORD_AUDIO"}, 1);
                return;
            default:
        }
    }

    @Override
    public void onReqSuccess(Object result) {
        switch (kind) {
            case 26: {
                UserProfileActivity activity = (UserProfileActivity) target;
                String json = (String) result;
                // An empty body leaves answer null, and the method returns without showing any
                // message.
                JSONResult<Object> answer = StringUtils2.isEmpty(json) ? null : JSONCommonResult.fromJsonString(json);
                if (answer == null) {
                    return;
                }
                // Code 0 counts as success: the edited values are copied from the activity's
                // fields onto its user object, and then the screen closes.
                if (answer.code == 0) {
                    User user = activity.user;
                    user.birthday = activity.birthday;
                    user.height = activity.height;
                    user.emotion = activity.emotion;
                    user.location = activity.location;
                    activity.finish();
                } else {
                    AppUtils.showSneakerMessage(activity, activity.getString(R.string.edit_failed), 0, R.color.toast_error);
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
        // Only kind 26 reports a failed request; all other kinds stay silent.
        if (kind == 26) {
            Activity activity = (Activity) target;
            AppUtils.showSneakerMessage(activity, activity.getString(R.string.req_failed), 0, R.color.toast_error);
        }
    }

    /** Kind 25: the video cutter's new clip plays in a loop from its start. */
    @Override
    public void onVideoPlayIntervalChanged(int startMs, int endMs) {
        UcropVideoActivity activity = (UcropVideoActivity) target;
        activity.clipStart = startMs;
        // Clamped to at least 1 ms, so an end at or before the start still gives a positive
        // duration; for example, 2000 to 2000 gives 1.
        activity.clipDuration = Math.max(1, endMs - startMs);
        // The previous timer is cancelled first, then playback jumps to the clip start and
        // restarts from there.
        activity.cancelTimer();
        activity.videoView.seekTo(startMs);
        activity.videoView.start();
        UcropVideoActivity.startPlayback(activity, startMs);
    }

    /** Kinds 9, 15 and 18: a list dialog's cancel button in the app's dark text colour. */
    @Override
    public void onConfig(com.mylhyl.circledialog.params.ButtonParams params) {
        // Sets only the text colour, and target must be a Context; the dialog keeps its other
        // button settings.
        params.textColor = androidx.core.content.ContextCompat.getColor((android.content.Context) target, 2131034165);
    }
}
