/*
 * Runnable that holds the home activity and swaps its side tabs. INVISIBLE hides the left tab but
 * keeps its layout space, and the right tab becomes visible and plays a 100 ms FadeInLeft
 * animation.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tordafen.miao.activity.HomeActivity;

/**
 * Runs after the tab bar moved to page 1: the left side tab is hidden and the right one fades in.
 */
public final class DelayedHideTask implements Runnable {
    public final HomeActivity activity;

    public DelayedHideTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftTabView.setVisibility(View.INVISIBLE);
        activity.rightTabView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeInLeft).duration(100).playOn(activity.rightTabView);
    }
}
