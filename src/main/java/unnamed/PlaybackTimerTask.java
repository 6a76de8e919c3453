/*
 * Each run restarts playback at startMs; run is called on the timer thread, so both video calls
 * are posted to the UI thread.
 */
package unnamed;

import com.tordafen.miao.activity.UcropVideoActivity;

import java.util.TimerTask;

/** Loops the video cutter's preview: at each end of the clip playback goes back to its start. */
public final class PlaybackTimerTask extends TimerTask {
    public final UcropVideoActivity activity;
    public final int startMs;

    public PlaybackTimerTask(UcropVideoActivity activity, int startMs) {
        this.activity = activity;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.videoView.seekTo(startMs);
            activity.videoView.start();
        });
    }
}
