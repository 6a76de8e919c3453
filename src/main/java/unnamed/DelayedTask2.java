/*
 * Runnable that the home screen posts with a code chosen by the caller; run switches on that code.
 * Codes with the same effect share one case. The two icon cases build a fresh pair of views and
 * then hand them to HomeActivity's sequential animation.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tordafen.miao.activity.HomeActivity;

/**
 * Delayed steps of the home screen, chosen by code: 0 and 2 show the next unviewed qchat row,
 * 1 shakes the popup's action text, 3 and 5 put the paw icons on the end side of the content
 * strip, 4 and 6 on its start side (each after its tab switch cleared the strip).
 */
public class DelayedTask2 implements Runnable {
    public final HomeActivity activity;
    public final int code;

    public DelayedTask2(HomeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
            case 2:
                activity.showQcPopup();
                break;
            case 1:
                // The shake plays only if the match popup still exists and is showing, because the
                // popup may have closed before this delayed task runs.
                if (activity.matchPopup != null && activity.matchPopup.isShowing()) {
                    YoYo.with(Techniques.Tada).duration(800).playOn(activity.actionText);
                }
                break;
            case 3:
            case 5:
                // The new pair replaces the stored array, and animateViewsSequentially then
                // reveals the icons in order.
                activity.rightTabViews = icons(true);
                HomeActivity.animateViewsSequentially(activity, activity.rightTabViews);
                break;
            case 4:
            case 6:
                activity.leftTabViews = icons(false);
                HomeActivity.animateViewsSequentially(activity, activity.leftTabViews);
                break;
            // Any other code does nothing.
            default:
                break;
        }
    }

    /**
     * Builds two ImageViews that start invisible so the animation can reveal them. On the end
     * side, addCornerIcon places icon i using index i and the current fragment. On the start side,
     * each icon is first added to contentLayout and then placed by addStartIcon.
     */
    private View[] icons(boolean endSide) {
        View[] views = new View[2];
        for (int i = 0; i < views.length; i++) {
            ImageView icon = new ImageView(activity);
            icon.setVisibility(View.INVISIBLE);
            if (endSide) {
                HomeActivity.addCornerIcon(activity, icon, i, activity.currentFragment, i);
            } else {
                activity.contentLayout.addView(icon);
                HomeActivity.addStartIcon(activity, icon, i);
            }
            views[i] = icon;
        }
        return views;
    }
}
