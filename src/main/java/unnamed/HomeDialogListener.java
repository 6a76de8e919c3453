/*
 * Handles a circle dialog for the home activity reached through a ChatActionListener. A list click
 * with id 1 records that the notice was closed, both in the activity field and in shared
 * preferences under "know_qc_close", then schedules a HomeActivityRunnable half a second later.
 * onConfig styles the dialog button with home colors and a fixed text size and height.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.HomeActivity;

/**
 * Define dialog behavior.
 */
public final class HomeDialogListener implements OnLvItemClickListener,
		ConfigButton {
	public final ChatActionListener listener;

	public HomeDialogListener(ChatActionListener ca) {
		listener = ca;
	}

	@Override
	public boolean onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HomeActivity ba = listener.activity;
		// Any other id does nothing, but the click is still reported as handled.
		if (id == 1) {
			ba.knowQcClosed = true;
			SharedPreferences.Editor editor = ba.prefs.edit();
			editor.putBoolean("know_qc_close", true);
			editor.apply();
			// The Handler uses the calling thread's looper, so this must run on a thread with a
			// looper, such as the main thread.
			new Handler(Looper.myLooper()).postDelayed(new HomeActivityRunnable(ba, 2), 500L);
		}
		return true;
	}

	@Override
	public void onConfig(ButtonParams params) {
		HomeActivity ba = listener.activity;
		params.textColor = ContextCompat.getColor(ba, R.color.text_hone_deep);
		params.textSize = 18;
		params.height = 52;
		params.backgroundColor = ContextCompat.getColor(ba, R.color.window_bg_home);
		// Pressed and normal colors are the same, so the button shows no press highlight.
		params.backgroundColorPress = params.backgroundColor;
	}
}
