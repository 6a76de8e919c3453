/*
 * Timer task that forwards each tick to the UI thread as a HoleActionRunnable of the same kind.
 */
package unnamed;

import com.tordafen.miao.activity.HoleActivity;

import java.util.TimerTask;

/** A second's tick of the board's voice post: kind 0 while playing back, 1 while recording. */
public final class VoiceRecordTimerTask extends TimerTask {
    public final HoleActivity activity;
    public final int kind;

    public VoiceRecordTimerTask(HoleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, where views must not be touched.
        activity.runOnUiThread(new HoleActionRunnable(activity, kind));
    }
}
