/*
 * Media3 player listener bound to a ChatActionListener. It swaps the voice icon on every play or
 * pause change, and on STATE_ENDED it cancels the listener's timers, detaches itself and restores
 * the icon and the duration label.
 */
package unnamed;

import androidx.media3.common.Player;

import com.tordafen.miao.R;

/**
 * Follows the home popup's voice: the icon shows the playing state, and at the end the progress
 * timer stops and the duration text is reset.
 */
public final class VoicePlaybackListener implements Player.Listener {
    public final ChatActionListener listener;

    public VoicePlaybackListener(ChatActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        listener.activity.voiceIcon.setImageResource(isPlaying ? R.drawable.ic_voice_toggle : R.drawable.ic_voice_paused);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            listener.cancelTimers();
            // After detaching, a later playback must register a new listener to get updates.
            listener.activity.player.removeListener(this);
            listener.activity.voiceIcon.setImageResource(R.drawable.ic_voice_paused);
            // Shows the clip length in seconds; for example, 12 becomes "12s".
            listener.activity.durationText.setText(listener.match.duration + "s");
        }
    }
}
