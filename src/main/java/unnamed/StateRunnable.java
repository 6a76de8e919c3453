/*
 * A posted runnable that refreshes the promise video screen from fields the activity keeps, and
 * kind chooses which refresh runs.
 */
package unnamed;

import android.view.View;

import com.tordafen.miao.activity.PromiseVideoActivity;

/**
 * Shows the promise video screen's state: kind 0 the seconds left while recording, kind 1 the
 * played video once it has started (the loading panel goes).
 */
public final class StateRunnable implements Runnable {
    public final PromiseVideoActivity activity;
    public final int kind;

    public StateRunnable(PromiseVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // While not recording, the hint is set to empty text, so a stale count does not stay
            // on screen.
            activity.hintText.setText(activity.recording ? activity.countdownSeconds + "s" : "");
        } else if (activity.progressValue > 0) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
