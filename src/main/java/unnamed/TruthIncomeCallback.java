/*
 * Serves TruthIncomeActivity in two roles: as a dialog button configurator, and as the callback
 * for a request whose JSON reply updates the activity's photo cost. A successful reply refreshes
 * the user session, stores the new cost, redraws the cost text and closes the cost popup.
 */
package unnamed;

import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

import java.util.Map;

public final class TruthIncomeCallback implements ReqCallBack, ConfigButton {
    public final TruthIncomeActivity activity;

    public TruthIncomeCallback(TruthIncomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The normal and pressed backgrounds get the same color, so pressing the button does not
     * change its background.
     */
    public final void onConfig(ButtonParams buttonParams) {
        TruthIncomeActivity activity = this.activity;
        int color = ContextCompat.getColor(activity, 2131034165);
        buttonParams.textColor = color;
        buttonParams.textSize = 18;
        buttonParams.height = 52;
        int color2 = ContextCompat.getColor(activity, 2131034145);
        buttonParams.backgroundColor = color2;
        buttonParams.backgroundColorPress = color2;
    }

    /**
     * Failures are ignored: the cost and popup stay unchanged.
     */
    public final void onReqFailed(Object response) {
        String str = (String) response;
    }

    public final void onReqSuccess(Object response) {
        String str = (String) response;
        if (!StringUtils2.isEmpty(str)) {
            ResultTypeToken typeToken = new ResultTypeToken();
            JSONResult jSONResult = (JSONResult) GsonHelper.fromJson(str, typeToken.getType());
            // Only code 0 with non-null data counts as success. Anything else, including a parse
            // that yields null, changes nothing.
            if (jSONResult != null && jSONResult.code == 0 && jSONResult.data != null) {
                TruthIncomeActivity truthIncomeActivity = this.activity;
                truthIncomeActivity.user.restartSession(truthIncomeActivity);
                // A reply without photo_cost falls back to 7, so an older reply still sets a cost.
                truthIncomeActivity.cost = ((Map) jSONResult.data).get("photo_cost") == null ? 7 : (int) GsonHelper.getInt("photo_cost", (Map) jSONResult.data);
                truthIncomeActivity.updateCostText();
                PopupWindow popupWindow = truthIncomeActivity.costPopup;
                // The popup is dismissed only if it exists and is showing, so a reply that arrives
                // after it closed does nothing here.
                if (popupWindow != null && popupWindow.isShowing()) {
                    truthIncomeActivity.costPopup.dismiss();
                }
            }
        }
    }
}
