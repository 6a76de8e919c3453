/*
 * Runnable that holds the home activity and swaps its side tabs the other way. INVISIBLE hides the
 * right tab but keeps its layout space, and the left tab becomes visible and plays a 100 ms
 * FadeInRight animation.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tordafen.miao.activity.HomeActivity;

/**
 * Runs after the tab bar moved to page 0: the left side tab fades in and the right one stays
 * hidden.
 */
public final class DelayedShowTask implements Runnable {
    public final HomeActivity activity;

    public DelayedShowTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rightTabView.setVisibility(View.INVISIBLE);
        activity.leftTabView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInRight).duration(100).playOn(activity.leftTabView);
    }
}
