/*
 * A span on the photo post screen: its click sets the activity's tipHidden flag and takes the tip
 * view out of the layout.
 */
package unnamed;

import android.view.View;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.PostRealPhotoActivity;

/**
 * Closes the reorder tip of the photo post screen for the rest of its life.
 */
public final class TipClickableSpan extends BaseDialog {
    public final PostRealPhotoActivity activity;

    public TipClickableSpan(PostRealPhotoActivity activity, PostRealPhotoActivity context) {
        super(context, R.color.colorAccent, false);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipHidden = true;
        // GONE rather than INVISIBLE, so the tip also gives up the space it took.
        activity.tvTip.setVisibility(View.GONE);
    }
}
