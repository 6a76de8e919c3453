/*
 * Timer task ticking once a second that does all its work on the UI thread. Kind 1 counts
 * activity.elapsedSeconds up during recording, and kind 0 counts activity.recordedSeconds down
 * during playback; each writes its count into timeText. Reaching the limit triggers
 * recordIcon.performClick, the same action as the user tapping the icon.
 */
package unnamed;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;

import java.util.TimerTask;

/**
 * Once a second on the caring-voice screen; kind 1 while recording counts the seconds up (and
 * stops at the longest recording, maxDuration minutes), kind 0 while playing counts down.
 */
public final class VoiceTimerTask extends TimerTask {
    public final RecordCaringVoiceActivity activity;
    public final int kind;

    public VoiceTimerTask(RecordCaringVoiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (kind == 1) {
                activity.elapsedSeconds++;
                activity.timeText.setText(String.format(activity.getString(R.string.voice_time_value), activity.elapsedSeconds));
                // maxDuration is in minutes; with 3, the click comes at the 180th second.
                if (activity.elapsedSeconds >= activity.maxDuration * 60) {
                    activity.recordIcon.performClick();
                }
            } else {
                // Floored at 0, so extra ticks after the end never show a negative time.
                activity.recordedSeconds = Math.max(0, activity.recordedSeconds - 1);
                activity.timeText.setText(String.format(activity.getString(R.string.voice_time_value), activity.recordedSeconds));
                // The click happens only while isPlaying is set; a tick at zero when nothing is
                // playing does nothing.
                if (activity.recordedSeconds == 0 && activity.isPlaying) {
                    activity.recordIcon.performClick();
                }
            }
        });
    }
}
