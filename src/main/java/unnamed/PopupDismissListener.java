/*
 * One listener serves several screens: kind decides whether a dismissal stops the home screen's
 * qchat timers and voice or restores an activity window's alpha.
 */
package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import com.tordafen.miao.activity.HomeActivity;

/**
 * Dismiss handler of the screens' popups; kind tells whose popup it is. Kind 3 is the home
 * screen's qchat popup: its voice stops. Any other kind on an activity gives the window back its
 * full alpha, which the screen lowered when it showed the popup.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public PopupDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 3) {
            HomeActivity activity = (HomeActivity) target;
            // The click listener and the player may each be absent; a step is skipped when its
            // object is null.
            if (activity.matchClickListener != null) {
                activity.matchClickListener.cancelTimers();
            }
            // The player is paused only while it is playing, so a stopped player is left as it is.
            if (activity.player != null && activity.player.isPlaying()) {
                activity.player.pause();
            }
        } else if (target instanceof Activity) {
            // A target that is not an Activity gets no change.
            AppUtils.setWindowAlpha(1.0f, ((Activity) target).getWindow());
        }
    }
}
