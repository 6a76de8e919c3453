/*
 * Works in one of two modes fixed at construction. A non-null folders list gives folder rows,
 * where items holds one photo list per folder at the same index. A null one gives a photo grid
 * over items directly. getView builds rows in code, and recycled rows are read back by child
 * order: image, then text.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.List;

/**
 * Album picker adapter. Built with a folder list it shows one row per folder (name, count and the
 * first photo); built with a folder path it shows that folder's photos as a grid, marking the
 * selected ones when more than one may be picked.
 */
public final class AlbumAdapter extends ListItemsAdapter {
    public final Activity activity;
    public final List items;
    public final List folders;
    public final int type;

    public AlbumAdapter(List photoLists, List folders, Activity activity) {
        // Defaults type to 0, which never shows check marks.
        this(photoLists, folders, activity, 0);
    }

    public AlbumAdapter(List photoLists, List folders, Activity activity, int type) {
        this.items = photoLists;
        this.folders = folders;
        this.activity = activity;
        this.type = type;
    }

    /**
     * Leaves folders null, which is what selects the grid mode.
     */
    public AlbumAdapter(List photos, String folder, Activity activity, int type) {
        this.items = photos;
        this.folders = null;
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected List<?> items() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = activity.getResources().getDisplayMetrics().density;
        ImageView image;
        TextView text;
        LinearLayout row;
        if (convertView == null) {
            row = new LinearLayout(activity);
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            text = new TextView(activity);
            text.setGravity(Gravity.CENTER_VERTICAL);
            if (folders != null) {
                int size = (int) (64 * density);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // Folder rows: a 64 dp square thumbnail, with the label filling the rest of the
                // width.
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                row.addView(text, new LinearLayout.LayoutParams(0, size, 1));
                text.setPadding((int) (12 * density), 0, 0, 0);
            } else {
                int size = (int) (100 * density);
                row.setOrientation(LinearLayout.VERTICAL);
                // Grid cells are 100 dp tall; the image takes the height left after the text.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                text.setGravity(Gravity.CENTER);
            }
        } else {
            // The casts hold because folders never changes, so every recycled row has this
            // adapter's layout.
            row = (LinearLayout) convertView;
            image = (ImageView) row.getChildAt(0);
            text = (TextView) row.getChildAt(1);
        }
        SelectPhoto photo;
        if (folders != null) {
            List photos = (List) items.get(position);
            String path = ((File) folders.get(position)).getAbsolutePath();
            // The last path part with the count: /sdcard/DCIM/Camera with 12 photos shows "Camera
            // (12)".
            text.setText(path.substring(path.lastIndexOf("/") + 1) + " (" + photos.size() + ")");
            // An empty folder gives no photo, so no thumbnail is requested.
            photo = photos.isEmpty() ? null : (SelectPhoto) photos.get(0);
        } else {
            photo = (SelectPhoto) items.get(position);
            text.setText(photo.select ? "✓" : "");
            // A selected photo always gets a grey background, but the check mark shows only when
            // type is above 1.
            text.setVisibility(type > 1 && photo.select ? View.VISIBLE : View.GONE);
            row.setBackgroundColor(photo.select ? Color.LTGRAY : Color.TRANSPARENT);
        }
        if (photo != null) {
            // The local path is preferred; url is used when StringUtils2 reports the path empty.
            ImageLoader.getInstance().displayImage(StringUtils2.isEmpty(photo.path) ? photo.url : photo.path, image);
        }
        return row;
    }
}
