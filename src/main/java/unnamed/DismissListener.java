/*
 * Dismiss listener shared by two board popups and told apart by kind. It either restores the
 * dimmed window, or stops the post popup's timer and paused playback.
 */
package unnamed;

import android.widget.PopupWindow;

import com.tordafen.miao.activity.HoleActivity;

/**
 * The board's popups: kind 0 the sex-match choice (the dimmed window is lit again), kind 1 the
 * post popup (its playback timer and playback stop).
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final HoleActivity activity;
    public final int kind;

    public DismissListener(HoleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        // Kind 0 only restores the alpha and returns. Any other kind goes on to the playback
        // cleanup.
        if (kind == 0) {
            AppUtils.setWindowAlpha(1.0f, activity.getWindow());
            return;
        }
        // The timer is cancelled on every non-zero dismiss, as long as one was created.
        if (activity.recordTimer != null) {
            activity.recordTimer.cancel();
        }
        // Playback is stopped only when it is paused and a recorder exists. The flag is then
        // cleared, so a later dismiss does not stop it again.
        if (activity.recordPaused && activity.voiceRecorder != null) {
            activity.voiceRecorder.stopPlaying();
            activity.recordPaused = false;
        }
    }
}
