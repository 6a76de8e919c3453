/*
 * Handles three callbacks for HoleActivity: window insets that pad the warning layout, a click in
 * the popup list, and the server reply to a post. A reply with code 0 stores the post time in
 * preferences and records the returned pid. If there is a pid and a non-zero location, it sends a
 * second request that attaches two-decimal coordinates to the post. It then shows a message,
 * closes the warning popup and posts a follow-up to run 500 ms later.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;

import java.text.DecimalFormat;
import java.util.Map;

/** @noinspection all*/
public final class HoleActivityCallback implements ReqCallBack, InsetsListener, OnLvItemClickListener {
	public final HoleActivity activity;

	public HoleActivityCallback(HoleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void applyTopPadding(int inset) {
		// Padding changes for one manufacturer only. Bottom padding is 40dp when inset is 0,
		// otherwise 10dp plus the inset; at 3x density an inset of 24px gives 30 + 24 = 54px.
		if(Build.MANUFACTURER.toLowerCase().equals("huawei")) {
			HoleActivity holeActivity = this.activity;
			int top = DensityUtils.dip2px(holeActivity, 20.0F);
			int bottom = DensityUtils.dip2px(this.activity, 40.0F);
			int extra = DensityUtils.dip2px(this.activity, 10.0F);
			if(inset > 0) {
				bottom = extra + inset;
			}

			holeActivity.warnLayout.setPadding(0, top, 0, bottom);
		}
	}

	@Override
	public boolean onItemClick(AdapterView parent, View view, int position, long id) {
		// Only id 1 acts. For holeIndex 3 or 4, a running recording is first stopped by clicking
		// the record button, then voice state is reset before the popup closes. Every click
		// returns true.
		if((int)id == 1) {
			HoleActivity holeActivity = this.activity;
			int holeIndex = HoleActivity.holeIndex;
			if(holeIndex == 4 || holeIndex == 3) {
				if(holeActivity.isRecording) {
					holeActivity.recordButton.performClick();
				}

				holeActivity.resetVoiceRecord();
			}

			holeActivity.dismissWarnPopup();
		}

		return true;
	}

	@Override
	public void onReqFailed(Object result) {
		// Failed requests change no state.
		String body = (String)result;
	}

	@Override
	public void onReqSuccess(Object result) {
		String body = (String)result;
		if(!StringUtils2.isEmpty(body)) {
			JSONResult response = (JSONResult) JsonUtils.fromJson(body, (new ResponseTypeToken()).getType());
			// A body that does not parse, or a nonzero code, leaves the stored post time and pid
			// as they were.
			if(response != null && response.code == 0) {
				long now = System.currentTimeMillis();
				HoleActivity holeActivity = this.activity;
				holeActivity.lastPostTime = now;
				SharedPreferences.Editor editor = holeActivity.roleShowPrefs.edit();
				editor.putLong(holeActivity.lastTimeKey, holeActivity.lastPostTime);
				editor.apply();
				Object data = response.data;
				if(data != null) {
					String pid;
					// A missing pid becomes an empty string, which skips the location request
					// below.
					if(((Map)data).get("pid") == null) {
						pid = "";
					} else {
						pid = ((Map)response.data).get("pid").toString();
					}

					holeActivity.postId = pid;
					// Both coordinates must be non-zero. Each is rounded to two decimals, for
					// example 31.2345 becomes "31.23".
					if(!StringUtils2.isEmpty(pid) && Math.abs(AppConstants.latitude) > 0.0D && Math.abs(AppConstants.longitude) > 0.0D) {
						ParamsBuilder params = new ParamsBuilder();
						params.put("user_id", holeActivity.currentUser.user_id);
						params.put("access_token", holeActivity.currentUser.access_token);
						params.put("lat", (new DecimalFormat("0.00")).format(AppConstants.latitude));
						params.put("lng", (new DecimalFormat("0.00")).format(AppConstants.longitude));
						params.put("pid", holeActivity.postId);
						holeActivity.postRequest = params.build();
						holeActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), holeActivity.postRequest, "hole_post_add_location");
						OKHttpClientFactory.getAsyncHttpClient().newCall(holeActivity.request).enqueue(new OKhttpCallback<>(new DividerConfigurator(26)));
					}
				}

				AppUtils.showSneakerMessage(holeActivity, holeActivity.getString(2131755918), 2131034191, 2131034165);
				holeActivity.dismissWarnPopup();
				(new Handler(Looper.myLooper())).postDelayed(new DispatchRunnable2(this, 12), 500L);
			}
		}
	}
}
