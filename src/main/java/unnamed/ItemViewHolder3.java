/*
 * Looks up the child views of one chat message row once, by resource id, and keeps them in final
 * fields so binding code can reach them without searching again. It reads textMaxWidth from the
 * adapter to cap the width of two text views, and it gives the first loading indicator a new
 * BallPulseIndicator. It is a plain object and extends no view-holder class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemViewHolder3 {
    public final ImageView actionIcon;
    public final RoundedImageView avatarImage;
    public final TextView authorView;
    public final View bubbleView;
    public final ConstraintLayout buttonLayout;
    public final TextView countView;
    public final View dividerView;
    public final ProgressBar progressBar;
    public final TextView durationView;
    public final View footerView;
    public final TextView labelView;
    public final RoundedImageView iconImage;
    public final TextView nameView;
    public final TextView detailView;
    public final RoundedImageView previewImage;
    public final TextView dateView;
    public final TextView sizeView;
    public final RoundedImageView photoImage;
    public final RoundedImageView thumbnailImage;
    public final ConstraintLayout container;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView messageView;
    public final ConstraintLayout stateLayout;
    public final TextView subjectView;
    public final ConstraintLayout replyLayout;
    public final View selectionView;
    public final ConstraintLayout mediaLayout;
    public final TextView typeView;
    public final ImageView playIcon;
    public final AVLoadingIndicatorView sendingIndicator;
    public final ImageView statusIcon;
    public final TextView statusView;
    public final TextView timeView;
    public final View contentView;

    public ItemViewHolder3(ChatMessageAdapter adapter, View view) {
        // Each lookup returns null when the id is absent from the inflated layout, and each cast
        // throws ClassCastException when the found view has another type, so the layout and these
        // fields must change together.
        this.timeView = (TextView) view.findViewById(2131230948);
        this.dateView = (TextView) view.findViewById(2131230946);
        this.nameView = (TextView) view.findViewById(2131231658);
        this.avatarImage = (RoundedImageView) view.findViewById(2131231660);
        this.messageView = (TextView) view.findViewById(2131231654);
        TextView messageText = this.messageView;
        // The width cap is read once, at construction; a later change to adapter.textMaxWidth does
        // not reach holders that already exist.
        int maxWidth = adapter.textMaxWidth;
        // This runs right after the lookup, so a layout without this view fails here with a
        // NullPointerException.
        messageText.setMaxWidth(maxWidth);
        this.thumbnailImage = (RoundedImageView) view.findViewById(2131231655);
        this.statusIcon = (ImageView) view.findViewById(2131231652);
        this.countView = (TextView) view.findViewById(2131231651);
        this.bubbleView = view.findViewById(2131231650);
        this.contentView = view.findViewById(2131231649);
        this.container = (ConstraintLayout) view.findViewById(2131231653);
        this.labelView = (TextView) view.findViewById(2131230940);
        this.subjectView = (TextView) view.findViewById(2131231303);
        this.photoImage = (RoundedImageView) view.findViewById(2131231306);
        this.authorView = (TextView) view.findViewById(2131231301);
        // The author text view gets the same maximum width as the message text view.
        this.authorView.setMaxWidth(maxWidth);
        this.iconImage = (RoundedImageView) view.findViewById(2131231302);
        this.actionIcon = (ImageView) view.findViewById(2131231299);
        this.detailView = (TextView) view.findViewById(2131231298);
        this.dividerView = view.findViewById(2131231297);
        this.footerView = view.findViewById(2131231296);
        this.replyLayout = (ConstraintLayout) view.findViewById(2131231300);
        this.durationView = (TextView) view.findViewById(2131230935);
        this.sizeView = (TextView) view.findViewById(2131230937);
        this.typeView = (TextView) view.findViewById(2131230932);
        this.previewImage = (RoundedImageView) view.findViewById(2131230934);
        this.mediaLayout = (ConstraintLayout) view.findViewById(2131230933);
        this.buttonLayout = (ConstraintLayout) view.findViewById(2131230950);
        this.playIcon = (ImageView) view.findViewById(2131230936);
        this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(2131231341);
        // Each holder gets its own BallPulseIndicator instance, so rows never share indicator state.
        this.loadingIndicator.setIndicator(new BallPulseIndicator());
        // Unlike the indicator above, this second indicator gets no setIndicator call here.
        this.sendingIndicator = (AVLoadingIndicatorView) view.findViewById(2131230941);
        this.statusView = (TextView) view.findViewById(2131230928);
        this.stateLayout = (ConstraintLayout) view.findViewById(2131231358);
        this.selectionView = view.findViewById(2131231656);
        // Every field is assigned exactly once. Because the fields are final, a holder stays tied
        // to the view passed in, and another row view needs its own holder.
        this.progressBar = (ProgressBar) view.findViewById(2131231657);
    }
}
