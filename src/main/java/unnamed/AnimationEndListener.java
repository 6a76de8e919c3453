/*
 * Reacts to the end of an animation on the mutual-like screen by making the activity's heart and
 * square images visible. Only the heart gets a scale-in animation, loaded from resources. Start
 * and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.LikeEachOtherActivity;

/**
 * When the two avatars of the mutual-like screen have met, shows the heart and the square.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final LikeEachOtherActivity activity;

    public AnimationEndListener(LikeEachOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.heartImage.setVisibility(View.VISIBLE);
        activity.heartImage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_scale_show));
        // The square appears at once, with no animation of its own.
        activity.squareImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
