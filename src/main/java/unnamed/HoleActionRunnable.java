/*
 * Runs one of four HoleActivity UI actions chosen by the action code: a playback countdown tick, a
 * recording count-up tick, opening AddPostActivity, or revealing the hint group. The two tick
 * cases change the activity's counters and count text, so each run advances that state by one
 * step.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.HoleActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class HoleActionRunnable implements Runnable {

    public final int action;
    public final HoleActivity activity;

    public HoleActionRunnable(HoleActivity holeActivity, int i) {
        this.action = i;
        this.activity = holeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.action;
        HoleActivity holeActivity = this.activity;
        switch (i2) {
            case 0:
                // Counts recordedSeconds down by one per run; at zero it restores the idle display
                // showing recordSeconds, clears the paused flag, cancels the task and timer, and
                // stops playback.
                long j = holeActivity.recordedSeconds;
                if (j > 0) {
                    holeActivity.recordedSeconds = j - 1;
                    holeActivity.recordCountText.setText(String.format(holeActivity.getString(2131755804), Long.valueOf(holeActivity.recordedSeconds)));
                } else {
                    holeActivity.recordHintGroup.setVisibility(0);
                    holeActivity.recordIcon.setImageResource(2131165458);
                    holeActivity.recordCountText.setText(String.format(holeActivity.getString(2131755804), Long.valueOf(holeActivity.recordSeconds)));
                    holeActivity.recordPaused = false;
                    TimerTask timerTask = holeActivity.recordTimerTask;
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    Timer timer = holeActivity.recordTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    holeActivity.voiceRecorder.stopPlaying();
                }
                break;
            case 1:
                // For example, with countdownLimit 3 the limit is 179, so the run that finds
                // recordSeconds at 179 clicks recordButton instead of incrementing.
                long j3 = holeActivity.recordSeconds;
                // Stop recording once the maximum length in minutes is reached
                if (j3 >= (holeActivity.countdownLimit * 60) - 1) {
                    holeActivity.recordButton.performClick();
                } else {
                    holeActivity.recordSeconds = j3 + 1;
                    holeActivity.recordCountText.setText(String.format(holeActivity.getString(2131755804), Long.valueOf(holeActivity.recordSeconds)));
                }
                break;
            case 2:
                // Stores the new Intent on the activity and passes the static holeIndex, the topic
                // and myRid as extras before starting with a scene transition.
                holeActivity.intent = new Intent(holeActivity, AddPostActivity.class);
                holeActivity.intent.putExtra("position", HoleActivity.holeIndex);
                holeActivity.intent.putExtra("topic", holeActivity.topic);
                holeActivity.intent.putExtra("rid", holeActivity.myRid);
                ContextCompat.startActivity(holeActivity, holeActivity.intent, ActivityOptions.makeSceneTransitionAnimation(holeActivity).toBundle());
                break;
            default:
                // Any action code other than 0 to 2 lands here; 0 is View.VISIBLE.
                holeActivity.hintGroup.setVisibility(0);
                break;
        }
    }
}
