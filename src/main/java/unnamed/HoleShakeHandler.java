/*
 * Holds the HoleActivity that shake reports go to; it adds no behaviour of its own.
 */
package unnamed;

import com.tordafen.miao.activity.HoleActivity;

/** The board a ShakeDetector reports to. */
public final class HoleShakeHandler {
    public final HoleActivity activity;

    public HoleShakeHandler(HoleActivity activity) {
        this.activity = activity;
    }
}
