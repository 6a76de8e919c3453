/*
 * One adapter object serves wheel, dialog-button, item-selection, request, push-packet and
 * push-command callbacks. Each callback casts target to the type it needs: RemindSettingActivity
 * for the wheel methods, SharePlaceCardActivity or ContextHolder for onConfig, UserProfileActivity
 * for selection, WantsActivity for requests, XMPushService for push events and UcropVideoActivity
 * for onProgress. The casts do not check kind, so a callback reached with the wrong target throws
 * ClassCastException. kind matters only in onConfig.
 */
package unnamed;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.RemindSettingActivity;
import com.tordafen.miao.activity.SharePlaceCardActivity;
import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.activity.WantsActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.xiaomi.push.service.XMPushService;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MultiCallbackAdapter implements WheelAdapter, ConfigButton, OnItemSelectedListener, ReqCallBack, PushListener2, PushFilter {
    public final int kind;
    public Object target;

    public MultiCallbackAdapter(int kind) {
        this.kind = kind;
    }

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Thread pool with zero core threads, no practical upper bound and a 60-second idle timeout.
     * The SynchronousQueue holds no tasks, so each task goes straight to an idle thread or to a
     * newly created one.
     */
    public MultiCallbackAdapter(WorkerThreadFactory threadFactory) {
        this.kind = 3;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
    }

    public void onProgress(float f) {
        // Exact equality, so only a progress of exactly 1.0 posts message 1; 0.999 posts nothing.
        if (f == 1.0d) {
            ((UcropVideoActivity) this.target).uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPacketReceived(PushPacket pushPacket) {
        XMPushService xMPushService = (XMPushService) this.target;
        if (pushPacket != null) {
            StatsMessage pushMessage = pushPacket.message;
            // Only a packet with seq 0 and token "PING" schedules a type 3 PingTask. A null
            // packet, or any other packet, falls through to the type 1 branch below.
            if (pushMessage.seq == 0 && "PING".equals(pushMessage.token)) {
                if (!ConnectionQualitySampler.isSamplingEnabled(xMPushService)) {
                    return;
                }
                // The time and connectivity state are captured now, at receipt, and passed into
                // the task.
                long currentTimeMillis = System.currentTimeMillis();
                boolean connected = ConnectivityHelper.isConnected(xMPushService);
                JobManager.getInstance(xMPushService).schedule(new PingTask(xMPushService, currentTimeMillis, connected, 3), 0);
                return;
            }
        }
        if (ConnectionQualitySampler.isSamplingEnabled(xMPushService)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            boolean connected2 = ConnectivityHelper.isConnected(xMPushService);
            JobManager.getInstance(xMPushService).schedule(new PingTask(xMPushService, currentTimeMillis2, connected2, 1), 0);
        }
    }


    @Override
    public void onCommandReceived(PushCommand pushCommand) {
        XMPushService xMPushService = (XMPushService) this.target;
        // Unlike packets, every command schedules a type 1 PingTask, and only while sampling is
        // enabled.
        if (!ConnectionQualitySampler.isSamplingEnabled(xMPushService)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean connected = ConnectivityHelper.isConnected(xMPushService);
        JobManager.getInstance(xMPushService).schedule(new PingTask(xMPushService, currentTimeMillis, connected, 1), 0);
    }

    @Override
    public Object getItem(int i) {
        RemindSettingActivity remindSettingActivity = (RemindSettingActivity) this.target;
        int i2 = remindSettingActivity.leftRightIndex;
        int i3 = RemindSettingActivity.DEFAULT_VALUE;
        // leftRightIndex 1 reads rightArray and any other value reads leftArray. getItemsCount
        // follows the same rule, so indexes stay in range.
        return i2 == 1 ? remindSettingActivity.rightArray[i] : remindSettingActivity.leftArray[i];
    }

    @Override
    public int getItemsCount() {
        RemindSettingActivity remindSettingActivity = (RemindSettingActivity) this.target;
        int i = remindSettingActivity.leftRightIndex;
        int i2 = RemindSettingActivity.DEFAULT_VALUE;
        return i == 1 ? remindSettingActivity.rightArray.length : remindSettingActivity.leftArray.length;
    }

    @Override
    public int indexOf(Object obj) {
        // Always 0, whatever the item.
        return 0;
    }

    @Override
    public void onConfig(ButtonParams buttonParams) {
        switch (this.kind) {
            // Kind 2 styles the button for SharePlaceCardActivity. Every other kind treats target
            // as a ContextHolder and changes only the text color.
            case 2:
                SharePlaceCardActivity sharePlaceCardActivity = (SharePlaceCardActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(sharePlaceCardActivity, R.color.sky_blue);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                // The chained assignment gives the pressed and normal backgrounds the same color,
                // so pressing shows no color change.
                buttonParams.backgroundColorPress = buttonParams.backgroundColor = ContextCompat.getColor(sharePlaceCardActivity, R.color.btn_half_transparent_color);
                break;
            default:
                ContextHolder contextHolder = (ContextHolder) this.target;
                buttonParams.textColor = ContextCompat.getColor(contextHolder.context, R.color.sky_blue);
                break;
        }
    }

    @Override
    public void onItemSelected(int i) {
        UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
        int i2 = UserProfileActivity.REQUEST_EMOTION;
        // The selected wheel index is passed on unchanged.
        userProfileActivity.updateDayAdapter(i);
    }

    @Override
    public void onReqFailed(Object obj) {
        String str = (String) obj;
        Log.d("WantsActivity", "onReqFailed: ");
        WantsActivity wantsActivity = (WantsActivity) this.target;
        // The failure payload is cast but not shown to the user; only the generic req_failed text
        // appears.
        AppUtils.showSneakerMessage(wantsActivity, wantsActivity.getString(R.string.req_failed), 0, R.color.black_color);
    }

    @Override // com.tordafen.miao.model.ReqCallBack
    public void onReqSuccess(Object obj) {
        String str = (String) obj;
        Log.d("WantsActivity", "onReqSuccess: " + str);
        if (!StringUtils2.isEmpty(str)) {
            JSONResult fromJsonString = JSONCommonResult.fromJsonString(str);
            // show_wants becomes 1 only for a non-empty body that parses to a result with code 0
            // and non-null data. Every other response leaves it untouched.
            if (fromJsonString == null || fromJsonString.code != 0 || fromJsonString.data == null) {
                return;
            }
            User.currentUser().show_wants = 1;
        }
    }
}
