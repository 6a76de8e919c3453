/*
 * Handles taps on the multi-photo picker's grid and folder list and on an income cost list,
 * picking the branch by kind and casting target to the matching activity. The grid branch keeps
 * four things in step: the photo's select flag, the parallel selectedPhotos and selectedItems
 * lists, and counter. It then enables or disables confirm. The folder branch swaps the grid's
 * photo list. Unknown kinds do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChoseMultiPhotoActivity;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.model.SelectPhoto;

import java.io.File;
import java.util.List;

/**
 * Item clicks of list screens; kind picks the screen. 0: the multi-photo grid toggles a photo up
 * to the screen's limit; 1: its folder popup opens a folder; 7: TruthIncomeActivity's cost popup
 * picks the cost that its confirm button sends.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                ChoseMultiPhotoActivity activity = (ChoseMultiPhotoActivity) target;
                // Every grid tap first moves the preview to the tapped photo, whether or not the
                // selection changes afterwards.
                SelectPhoto photo = (SelectPhoto) activity.photos.get(position);
                activity.currentIndex = position;
                activity.showPreview();
                if (photo.select) {
                    photo.select = false;
                    // index is an int, so both remove calls remove by position: the path's slot in
                    // selectedPhotos also drops the matching scale from selectedItems, keeping the
                    // two lists aligned.
                    int index = activity.selectedPhotos.indexOf(photo.path);
                    if (index >= 0) {
                        activity.selectedPhotos.remove(index);
                        activity.selectedItems.remove(index);
                    }
                    activity.counter--;
                } else if (activity.counter < ChoseMultiPhotoActivity.maxCount) {
                    photo.select = true;
                    activity.selectedPhotos.add(photo.path);
                    activity.selectedItems.add(photo.scale);
                    activity.counter++;
                } else {
                    AppUtils.showSneakerMessage(activity, "最多选择" + ChoseMultiPhotoActivity.maxCount + "张", 0, R.color.colorThirteen);
                }
                // Confirm is live only while something is selected: the activity becomes its
                // listener and it is fully opaque. Otherwise the listener is removed and it is
                // dimmed to 0.6.
                if (activity.counter > 0) {
                    activity.confirmButton.setOnClickListener(activity);
                    activity.confirmButton.setAlpha(1.0f);
                } else {
                    activity.confirmButton.setOnClickListener(null);
                    activity.confirmButton.setAlpha(0.6f);
                }
                activity.loader.notifyDataSetChanged();
                return;
            }
            case 1: {
                ChoseMultiPhotoActivity activity = (ChoseMultiPhotoActivity) target;
                // albumNames and albums are parallel lists. The folder's last path part becomes
                // the title, so "/x/Camera" gives "Camera" and a path with no slash is kept whole.
                // The same position then picks the folder's photos.
                String folder = ((File) activity.albumNames.get(position)).getAbsolutePath();
                activity.titleView.setText(folder.substring(folder.lastIndexOf("/") + 1));
                activity.photos = (List) activity.albums.get(position);
                // The preview restarts at the new folder's first photo, because the old index
                // belonged to the previous list.
                activity.currentIndex = 0;
                activity.showPreview();
                activity.loader.notifyDataSetChanged();
                activity.folderPopup.dismiss();
                return;
            }
            case 7: {
                TruthIncomeActivity activity = (TruthIncomeActivity) target;
                // position indexes AppConstants.incomeOptions directly, so a tap past its end
                // throws ArrayIndexOutOfBoundsException; the adapter is refreshed so the list
                // marks the new cost.
                activity.selectedCost = AppConstants.incomeOptions[position];
                activity.costAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
