/*
 * Reacts to the activity's media3 player: the ready and ended states update the seek bar and time
 * text, and every state change or playing change refreshes the play icon.
 */
package unnamed;

import androidx.media3.common.Player;

import com.tordafen.miao.activity.PlaySingActivity;

/**
 * The sing player's state: once ready the seek bar spans the track and its length is shown (play
 * starts on the play icon's tap); at the end it stops the position timer and waits at the start.
 */
public final class PlayerListener implements Player.Listener {
    public final PlaySingActivity activity;

    public PlayerListener(PlaySingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player player = activity.player;
        // Nothing is updated when the activity holds no player.
        if (player == null) {
            return;
        }
        if (state == Player.STATE_READY) {
            // A duration that is not yet known is negative (C.TIME_UNSET), so it is clamped to 0
            // before it becomes the bar's maximum.
            long duration = Math.max(0, player.getDuration());
            activity.progressBar.setMax((int) duration);
            activity.totalTimeText.setText(TimeUtils.formatDuration(duration, false));
        } else if (state == Player.STATE_ENDED) {
            activity.stopProgressTimer();
            // The player is paused before seekTo(0), so it waits at the start instead of playing
            // the track again.
            player.pause();
            player.seekTo(0);
            activity.progressBar.setProgress(0);
            activity.updateTimeText(0);
        }
        PlaySingActivity.updatePlayIcon(activity);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        PlaySingActivity.updatePlayIcon(activity);
    }
}
