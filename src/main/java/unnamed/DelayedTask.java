/*
 * Runnable posted with a step number. Step 0 dismisses the popup; any other value, not only 1,
 * finishes the activity after its exit transition.
 */
package unnamed;

import com.tordafen.miao.activity.PayModeActivity;

/**
 * The steps after a payment went through: 0 closes the progress popup, 1 closes the screen.
 */
public final class DelayedTask implements Runnable {
    public final PayModeActivity activity;
    public final int step;

    public DelayedTask(PayModeActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 0) {
            activity.dismissPopup();
        } else {
            activity.finishAfterTransition();
        }
    }
}
