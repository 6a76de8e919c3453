/*
 * Adds nothing to DelayedTask2; the HomeActivity and code go straight to its constructor.
 */
package unnamed;

import com.tordafen.miao.activity.HomeActivity;

/** The same delayed steps as DelayedTask2, posted by the qchat close dialog. */
public final class HomeActivityRunnable extends DelayedTask2 {
    public HomeActivityRunnable(HomeActivity activity, int code) {
        super(activity, code);
    }
}
