/*
 * Three callbacks for PostRealPhotoActivity: a wheel selection updates the date fields, the
 * notice's confirm asks for location, and a click on a leave-dialog row may close the screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import com.contrarywind.listener.OnItemSelectedListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.PostRealPhotoActivity;

/**
 * The post editor's month wheel (the day wheel gets that month's length), its location notice
 * (asks for location under code 2) and its leave dialog (row 1 quits without saving).
 */
public final class PostEventListener implements OnItemSelectedListener, ActionListener, OnLvItemClickListener {
    public final PostRealPhotoActivity activity;

    public PostEventListener(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The day wheel is updated from the month index before the three wheels are read, so
        // selectedDay is read after that update.
        activity.updateDayWheel(index);
        activity.selectedYear = activity.yearWheel.getCurrentItem();
        activity.selectedMonth = activity.monthWheel.getCurrentItem();
        activity.selectedDay = activity.dayWheel.getCurrentItem();
        PostRealPhotoActivity.syncWheelsToSelected(activity);
    }

    @Override
    public void onConfirm() {
        // The activity's permission result must match request code 2.
        ActivityCompat.requestPermissions(activity,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only row 1 closes the screen and reports the click as handled; every other row returns
        // false.
        if (position == 1) {
            activity.finish();
        }
        return position == 1;
    }
}
