/*
 * Listener for the WeChat binding switch. Switching on sends an auth request through the shared
 * WeChat API. Switching off while the user has a WeChat id opens a dialog whose unbind button does
 * the rest. The activity refreshes its binding view after every change. runTask only logs the
 * pass.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.TruthIncomeActivity;

/**
 * The WeChat binding switch of TruthIncomeActivity. Turning it on asks WeChat to authorise the
 * binding; turning it off while bound offers to unbind (AppEventHandler's button calls
 * TruthIncomeActivity.unbindAccount).
 */
public final class ContextHolder implements CompoundButton.OnCheckedChangeListener {
    public final TruthIncomeActivity activity;
    public final Context context;

    public ContextHolder(TruthIncomeActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (MiaoApplication.wxApi != null && MiaoApplication.wxApi.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // WeChat returns this state in its auth response, so the response can be matched
                // to this binding request.
                req.state = "bind";
                MiaoApplication.wxApi.sendReq(req);
            } else {
                // setChecked(false) calls this listener again with isChecked false, which runs the
                // else branch and updateBindState a second time.
                button.setChecked(false);
                AppUtils.showSneakerMessage(activity, "请安装微信！", 0, R.color.black_transparent_45);
            }
        } else if (!StringUtils2.isEmpty(activity.user.wx_id)) {
            JsonUtils.createDialog(1.0f).setNegative(activity.getString(R.string.unbind_wechat), new AppEventHandler(this, 0))
                    .show(activity.getSupportFragmentManager());
        }
        // Runs on every change, whichever branch was taken.
        activity.updateBindState();
    }

    /**
     * A pass of the push SDK's data collection, before (late false) and after the scheduled
     * collectors. The push service is a stand-in that takes no data, so the pass is only logged.
     */
    public void runTask(FormBuilder config, JobManager jobs, boolean late) {
        Logger2.debug("collection pass, late " + late);
    }
}
