/*
 * Serves two callbacks for PostRealPhotoActivity. A date wheel selection rebuilds the day range
 * and copies all three wheel positions into the activity's selected fields. A notice's confirm
 * button requests the storage permissions, whose result comes back under request code 1.
 */
package unnamed;

import androidx.core.app.ActivityCompat;

import com.contrarywind.listener.OnItemSelectedListener;
import com.tordafen.miao.activity.PostRealPhotoActivity;

/**
 * The post editor's year wheel (February's length follows the year) and its storage notice (asks
 * for the album permissions under code 1).
 */
public final class PostSelectListener implements OnItemSelectedListener, ActionListener {
    public final PostRealPhotoActivity activity;

    public PostSelectListener(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The day wheel is rebuilt first, so the day read below comes from the rebuilt wheel.
        activity.updateDayWheel(activity.monthWheel.getCurrentItem());
        activity.selectedYear = activity.yearWheel.getCurrentItem();
        activity.selectedMonth = activity.monthWheel.getCurrentItem();
        activity.selectedDay = activity.dayWheel.getCurrentItem();
        PostRealPhotoActivity.syncWheelsToSelected(activity);
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(activity, AppUtils.getStoragePermissions(), 1);
    }
}
