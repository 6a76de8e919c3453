/*
 * Multi-purpose callback whose target object and kind decide its behaviour. onReqSuccess handles
 * kinds 5 and 4, onThumbChanged serves the video cutter (kind 3), and onItemClick serves the share
 * dialog (kind 1). Each method casts target to the matching activity, so building a kind with the
 * wrong target fails with ClassCastException. Other kinds fall through onReqSuccess and do
 * nothing, and request failures are ignored.
 */
package unnamed;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.ShareMiaoActivity;
import com.tordafen.miao.activity.WantsActivity;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.RegUser;
import com.tordafen.miao.model.ReqCallBack;

import java.util.List;

/**
 * One callback class for several screens; kind says which screen made it and so what it does.
 * 1: ShareMiaoActivity's share dialog. 4: UserProfileActivity's user_register answer. 5: WantsActivity's
 * wants groups, once IdeaCipher.loadWants has them.
 */
public final class WantsCallback implements ReqCallBack<Object>, VideoCutView.OnThumbChangeListener, OnLvItemClickListener {
    public final Object target;
    public final int kind;

    public WantsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReqSuccess(Object result) {
        switch (kind) {
            case 5: {
                WantsActivity activity = (WantsActivity) target;
                // result must be the List of groups; the adapter is refreshed after the swap so
                // that it shows them.
                activity.groups = (List) result;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                UserProfileActivity activity = (UserProfileActivity) target;
                String json = (String) result;
                // An empty body gives null here and ends the callback without showing the user any
                // message.
                JSONResult<Object> answer = StringUtils2.isEmpty(json) ? null : JSONCommonResult.fromJsonString(json);
                if (answer == null) {
                    return;
                }
                if (answer.code == 0) {
                    // The registration screens close on this broadcast, and the login screen
                    // signs in with the phone and password it carries.
                    RegUser regUser = activity.regUser;
                    Intent intent = new Intent("action_user_register");
                    // setPackage limits delivery to receivers inside this app, which matters
                    // because the extras carry the password.
                    intent.setPackage(activity.getPackageName());
                    intent.putExtra("mobile_phone", regUser.mobile_phone);
                    intent.putExtra("password", regUser.password);
                    activity.sendBroadcast(intent);
                } else {
                    // Server code 20006 shows phone_exist_warn, code 5 shows sms_error_warn, and
                    // any other non-zero code shows the generic req_failed.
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
        // Stops the playback timer and the progress animation as well as the video, so nothing
        // advances while the range is being dragged.
        activity.cancelTimer();
        activity.videoView.pause();
        activity.videoCutView.progressView.clearAnimation();
    }

    /** Kind 1: ShareMiaoActivity's dialog; item 0 saves the poster to the album, item 1 sends it to WeChat. */
    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareMiaoActivity activity = (ShareMiaoActivity) target;
        // The whole content view is captured as the poster bitmap before the choice is checked,
        // for both items.
        View poster = activity.findViewById(android.R.id.content);
        Bitmap bitmap = AppUtils.captureView(poster, poster, activity);
        // Branches on id, not position; any other id only does the capture.
        if (id == 0) {
            if (ImageSaver.saveToAlbum(MiaoApplication.dcimDir + "miao_poster.png", bitmap, activity)) {
                AppUtils.showSneakerMessage(activity, "\u5df2\u4e0b\u8f7d\u5230\u624b\u673a\u76f8\u8584", 2131034191, 2131034165);
            } else {
                AppUtils.showSneakerMessage(activity, "\u672a\u80fd\u4e0b\u8f7d\u5230\u624b\u673a\u76f8\u8584", 0, 2131034199);
            }
        } else if (id == 1) {
            // Sharing runs on a new thread so that it does not block the main thread.
            new Thread(new ShareImageTask(bitmap, activity)).start();
        }
        return true;
    }
}
