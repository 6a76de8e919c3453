/*
 * Reacts when a media player finishes preparing. It swaps the loading layout for the video
 * surface, starts playback and restarts the activity's progress timer at a 10 ms period. kind is
 * stored but does not change these steps.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.tordafen.miao.activity.PromiseVideoActivity;

import java.util.Timer;

/**
 * A promise video is ready to play (kind 0 the one given to the screen, 1 the one just recorded):
 * it plays in the surface and its position is followed.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PromiseVideoActivity activity;
    public final int kind;

    public PreparedListener(PromiseVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.surfaceView.setVisibility(View.VISIBLE);
        player.start();
        // The earlier timer is cancelled, so a repeated prepare does not leave two timers ticking.
        if (activity.progressTimer != null) {
            activity.progressTimer.cancel();
        }
        activity.progressTimer = new Timer();
        activity.progressTask = new PromiseHolder(activity, 1);
        activity.progressTimer.schedule(activity.progressTask, 0, 10);
    }
}
