/*
 * One tick of the voice screen's timer. It reads and writes RecordCaringVoiceActivity's counters
 * and views directly, so it has to run on the main thread. Mode 0 counts recordedSeconds down
 * during playback. Any other mode counts elapsedSeconds up during recording.
 */
package unnamed;

import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class RecordTimerTask implements Runnable {
    public final int mode;
    public final RecordCaringVoiceActivity activity;

    public RecordTimerTask(RecordCaringVoiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RecordCaringVoiceActivity activity = this.activity;
        switch (mode) {
            case 0:
                long recordedSeconds = activity.recordedSeconds;
                // The counter is decremented before it is shown. Example: starting at 3, ticks
                // show 2, 1 and 0, and the next tick ends playback.
                if (recordedSeconds > 0) {
                    activity.recordedSeconds = recordedSeconds - 1;
                    activity.timeText.setText(String.format(activity.getString(R.string.recorded_sec), activity.recordedSeconds));
                } else {
                    // When playback ends, the display goes back to elapsedSeconds, isPlaying is
                    // cleared and both play timers are cancelled before playback stops.
                    activity.recordingHintGroup.setVisibility(View.VISIBLE);
                    activity.recordIcon.setImageResource(R.drawable.ic_airplay_black_24dp);
                    activity.timeText.setText(String.format(activity.getString(R.string.recorded_sec), activity.elapsedSeconds));
                    activity.isPlaying = false;

                    TimerTask timerTask = activity.playTimerTask;
                    if (timerTask != null) timerTask.cancel();

                    Timer timer = activity.playTimer;
                    if (timer != null) timer.cancel();

                    activity.voiceRecorder.stopPlaying();
                }
                break;
            default:
                long elapsedSeconds = activity.elapsedSeconds;
                // Example: maxDuration 1 gives a limit of 59. Ticks raise the count to 59, and the
                // tick after that clicks recordContainer instead of counting. Stopping is left to
                // that view's click handler.
                if (elapsedSeconds >= activity.maxDuration * 60L - 1) {
                    activity.recordContainer.performClick();
                } else {
                    activity.elapsedSeconds = elapsedSeconds + 1;
                    activity.timeText.setText(String.format(activity.getString(R.string.recorded_sec), activity.elapsedSeconds));
                }
                break;
        }
    }
}
