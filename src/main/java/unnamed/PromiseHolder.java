/*
 * Timer tasks run off the main thread, so each tick only posts a DispatchRunnable2 to the
 * activity's UI thread. It passes code 20 for kind 0 and 21 for any other kind.
 */
package unnamed;

import com.tordafen.miao.activity.PromiseVideoActivity;

import java.util.TimerTask;

/**
 * Ticks of the promise video screen: kind 0 each recorded second (counts down to the longest
 * video), kind 1 the playback position of the recorded video.
 */
public final class PromiseHolder extends TimerTask {
    public final PromiseVideoActivity activity;
    public final int kind;

    public PromiseHolder(PromiseVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DispatchRunnable2(this, kind == 0 ? 20 : 21));
    }
}
