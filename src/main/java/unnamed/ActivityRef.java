/*
 * Keeps any owner and, when it is a HoleActivity, the same object typed as one; for any other
 * owner activity is null, so callers check it.
 */
package unnamed;

import com.tordafen.miao.activity.HoleActivity;

/** The screen a dialog or task acts on; activity is the same object when it is a board. */
public final class ActivityRef {
    public final Object owner;
    public final HoleActivity activity;

    public ActivityRef(Object owner) {
        this.owner = owner;
        this.activity = owner instanceof HoleActivity ? (HoleActivity) owner : null;
    }
}
