/*
 * Handles the replies of two HTTP requests for the income screen, selected by the id given at
 * construction. On a reply with code 0, id 0 fills the tag texts from total_diamonds,
 * withdraw_amount and income, and swaps the header group for the content group. Any other id turns
 * bindSwitch off, restarts the user session and refreshes the bind state. Failures change nothing
 * for either id.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The http callbacks of the income screen.
 */
public final class IncomeRequestCallback implements ReqCallBack {
    public final int id;
    public final TruthIncomeActivity activity;

    public IncomeRequestCallback(TruthIncomeActivity ba, int id) {
	this.id = id;
	activity = ba;
    }

    @Override
    public final void onReqSuccess(Object result) {
	switch (id) {
	case 0:
	    String retVal = (String) result;

	    if (!StringUtils2.isEmpty(retVal)) {
		// IncomeTypeToken gives the Type passed to fromJson for this reply.
		Type type = new IncomeTypeToken().getType();
		JSONResult jr = (JSONResult) JsonUtils.fromJson(retVal, type);

		// A failed parse, a nonzero code or missing data leaves the screen as it was.
		if (jr != null && jr.code == 0 && jr.data != null) {
		    Map<String, Object> data = (Map<String, Object>) jr.data;

		    // Missing keys stay empty, so a reply without income shows only the yen sign for that
		    // amount.
		    String diamond = "";
		    String money = "";
		    String inCome = "";

		    if (data.get("total_diamonds") != null) {
			diamond = data.get("total_diamonds").toString();
		    }

		    if (data.get("withdraw_amount") != null) {
			money = data.get("withdraw_amount").toString();
		    }

		    if (data.get("income") != null) {
			inCome = data.get("income").toString();
		    }

					activity.tagText.setText(String.format(
							activity.getString(R.string.truth_income_diamond), diamond));
					// Both amounts are prefixed with the yen sign decoded from "&yen".
					activity.tagDetailText.setText(String.format(activity.getString(
							R.string.truth_income_money_ins),
							Html.fromHtml("&yen", 0) + money,
							Html.fromHtml("&yen", 0) + inCome));
					// The content replaces the header only after a successful reply.
					activity.headerGroup.setVisibility(View.GONE);
					activity.contentGroup.setVisibility(View.VISIBLE);
			}
		
	    }
	    break;
	default:
	    String result1 = (String) result;
	    if (!StringUtils2.isEmpty(result1)) {
		JSONResult jr = JSONCommonResult.fromJsonString(result1);

		if (jr != null && jr.code == 0) {
		    activity.bindSwitch.setChecked(false);
			// The switch is turned off before the session restart, and the bind state is refreshed
			// last.
			activity.user.restartSession(activity);
		    activity.updateBindState();
		}
		
	    }
	    break;
	}

    }

    @Override
    public final void onReqFailed(Object errorMessage) {
	// Both branches only cast the message, so a failed request leaves the screen unchanged.
	switch (id) {
	case 0:
	    String errorMsg = (String) errorMessage;
	    break;
	default:
	    String errorMsg1 = (String) errorMessage;
	    break;
	}

    }
}
