/*
 * Holds direct references to one post row's child views, so PostListAdapter can rebind the row
 * without looking the views up again. Each field stays null until the adapter assigns it.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * The child views of one post row in PostListAdapter, kept in the row's tag.
 */
public final class PostViewHolder {
    public ConstraintLayout itemLayout;
    public TextView dateText;
    public TextView topicView;
    public ImageView thumbView;
    public TextView mediaTopic;
    public TextView mediaDuration;
    public ImageView mediaImage;
    public Group mediaGroup;
    public RadioButton selectRadio;
    public Button selectButton;
}
