/*
 * Sets both horizontal margins of the content layout to the right edge of the left tab view, so
 * the content is inset symmetrically; because it reads layout positions, it gives useful values
 * only after the views have been laid out.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.activity.HomeActivity;

public final class HomeBannerMarginUpdater implements Runnable {
    public final HomeActivity activity;

    public HomeBannerMarginUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.contentLayout.getLayoutParams();
        int left = activity.leftTabView.getLeft() + activity.leftTabView.getWidth();
        layoutParams.setMargins(left, 0, left, 0);
        activity.contentLayout.setLayoutParams(layoutParams);
    }
}
