/*
 * Keeps the player, currentPosition and the time text in step while the user drags the seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import com.tordafen.miao.activity.PlaySingActivity;

/** Dragging the sing player's seek bar moves playback there. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlaySingActivity activity;

    public SeekBarListener(PlaySingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress that code sets while updating the bar during playback
        // never seeks back; a null player is skipped.
        if (fromUser && activity.player != null) {
            activity.player.seekTo(progress);
            activity.currentPosition = progress;
            activity.updateTimeText(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
