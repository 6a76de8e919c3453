/*
 * When the post editor's animator finishes, hides the activity's picker layout and shows its info
 * layout in its place. The same two changes happen whatever kind value the listener was built
 * with.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tordafen.miao.activity.PostRealPhotoActivity;

/** End of the post editor's rotate animation: the date picker folds back into the info row. */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final PostRealPhotoActivity activity;
    public final int kind;

    public AnimatorEndListener(PostRealPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.pickerLayout.setVisibility(View.GONE);
        activity.infoLayout.setVisibility(View.VISIBLE);
    }
}
