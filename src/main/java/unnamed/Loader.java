/*
 * Builds each grid cell in code as a FrameLayout holding an image with a number on top, and binds
 * the photo at that position in the activity's photos list. The number is the photo's 1-based
 * place in selectedPhotos, so the picker shows the order of selection. The dark overlay follows
 * the photo's own select flag. Both lists belong to the activity, which must refresh the adapter
 * after changing them.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.ChoseMultiPhotoActivity;
import com.tordafen.miao.model.SelectPhoto;

import java.util.List;

/** Photo grid of the multi-photo picker: the current folder's photos, selected ones marked. */
public final class Loader extends ListItemsAdapter {
    public final ChoseMultiPhotoActivity activity;

    public Loader(ChoseMultiPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<?> items() {
        return activity.photos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell;
        ImageView image;
        TextView mark;
        if (convertView == null) {
            // 90 dp in pixels: at density 2.0 each cell is 180 px tall.
            int size = (int) (90 * activity.getResources().getDisplayMetrics().density);
            cell = new FrameLayout(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mark = new TextView(activity);
            mark.setTextColor(Color.WHITE);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        } else {
            cell = (FrameLayout) convertView;
            // Children are found by index, so the image must stay the first child added and the
            // mark the second.
            image = (ImageView) cell.getChildAt(0);
            mark = (TextView) cell.getChildAt(1);
        }
        SelectPhoto photo = (SelectPhoto) activity.photos.get(position);
        ImageLoader.getInstance().displayImage(photo.path, image);
        int index = activity.selectedPhotos.indexOf(photo.path);
        // indexOf gives -1 for a path that is not selected, which shows an empty mark; index 0
        // shows as 1.
        mark.setText(index < 0 ? "" : String.valueOf(index + 1));
        cell.setForeground(photo.select ? new android.graphics.drawable.ColorDrawable(0x55000000) : null);
        return cell;
    }
}
