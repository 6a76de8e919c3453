/*
 * Feeds a VideoCutView's thumbnail bitmaps into a RecyclerView, one item per list entry. The item
 * count tracks the view's thumbnails list and is 0 while that list is null. Each new item view is
 * inflated from the activity's context, and its image width is set to the cut view's thumbWidth so
 * frames line up with the cutter. Binding shows the bitmap at the given position and skips null
 * entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

public final class VideoFrameAdapter extends RecyclerView.Adapter {
    public final UcropVideoActivity activity;
    public final VideoCutView videoView;

    public VideoFrameAdapter(VideoCutView videoView, UcropVideoActivity activity) {
        this.videoView = videoView;
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        if (this.videoView.thumbnails == null) {
            return 0;
        }
        // Reads the list size on every call, so a change to the thumbnails list shows up only
        // after the adapter is notified.
        return this.videoView.thumbnails.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // Assumes the position is within the list; an index past its end throws.
        Bitmap bitmap = (Bitmap) this.videoView.thumbnails.get(i);
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(this.activity).inflate(2131427501, viewGroup, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        holder.imageView = (ImageView) itemView.findViewById(2131231856);
        // Requires the image view's parent to be a ConstraintLayout, because the layout parameters
        // are cast to that type.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = this.videoView.thumbWidth;
        holder.imageView.setLayoutParams(params);
        return holder;
    }
}
