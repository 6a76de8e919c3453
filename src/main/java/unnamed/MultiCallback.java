package unnamed;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.model.ReqCallBack;

/**
 * One callback class for several screens; kind says which screen made it and so what it does.
 * 15: MainActivity's answer from the agreement screen.
 * 8, 17, 20: the positive button of a permission notice (AddBellActivity and PostAddressActivity ask
 * for location under code 2, RecordCaringVoiceActivity for the microphone).
 */
public final class MultiCallback implements ActivityResultCallback<ActivityResult>, ReqCallBack<Object>, ActionListener,
        VideoCutView.OnVideoPlayIntervalChangeListener, com.mylhyl.circledialog.callback.ConfigButton {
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
                ActivityCompat.requestPermissions((Activity) target,
                        new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            case 20:
                ActivityCompat.requestPermissions((Activity) target, new String[]{"android.permission.RECORD_AUDIO"}, 1);
                return;
            default:
        }
    }

    @Override
    public void onReqSuccess(Object result) {
        switch (kind) {
            default:
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

    /** Kind 25: the video cutter's new clip plays in a loop from its start. */
    @Override
    public void onVideoPlayIntervalChanged(int startMs, int endMs) {
        UcropVideoActivity activity = (UcropVideoActivity) target;
        activity.clipStart = startMs;
        activity.clipDuration = Math.max(1, endMs - startMs);
        activity.cancelTimer();
        activity.videoView.seekTo(startMs);
        activity.videoView.start();
        UcropVideoActivity.startPlayback(activity, startMs);
    }

    /** Kinds 9, 15 and 18: a list dialog's cancel button in the app's dark text colour. */
    @Override
    public void onConfig(com.mylhyl.circledialog.params.ButtonParams params) {
        params.textColor = androidx.core.content.ContextCompat.getColor((android.content.Context) target, 2131034165);
    }
}
