/*
 * Serves QuickChatHomeActivity both as its swipe menu creator and as the cover sheet's click
 * listener. The menu gets one full-height delete button 80 dp wide. The sheet checks the storage
 * permission once per tap, then either opens the photo picker or ChoseVideoActivity, or asks for
 * the permission.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.model.DensityUtils;

/**
 * The owner's side of a quick chat home: the entries' swipe menu (one "del" button) and the
 * cover menu (0 a photo, 1 a video; the album permission is asked first, answered under codes 1
 * and 2).
 */
public final class ActivityWrapper implements ActionListener, OnLvItemClickListener {
    private static final String[] ALBUM = {"android.permission.READ_EXTERNAL_STORAGE"};
    public final QuickChatHomeActivity activity;

    public ActivityWrapper(QuickChatHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void populateMenu(MenuBuilder menuBuilder, int position) {
        MenuItem2 delete = new MenuItem2(activity);
        // A colour resource used as the icon, loaded as a drawable filled with that colour.
        delete.icon = ContextCompat.getDrawable(activity, R.color.toast_error);
        delete.title = activity.getString(R.string.del);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        delete.titleColor = ColorStateList.valueOf(-1);
        delete.titleSize = 16;
        delete.width = DensityUtils.dip2px(activity, 80);
        // -1 is the same value as ViewGroup.LayoutParams.MATCH_PARENT.
        delete.height = -1;
        menuBuilder.items.add(delete);
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean granted = ContextCompat.checkSelfPermission(activity, ALBUM[0]) == PackageManager.PERMISSION_GRANTED;
        if (id == 0) {
            if (granted) {
                activity.openPhotoPicker();
            } else {
                ActivityCompat.requestPermissions(activity, ALBUM, 1);
            }
        } else if (id == 1) {
            if (granted) {
                activity.launchIntent = new Intent(activity, ChoseVideoActivity.class);
                // Request code 2 is also used for the permission request below; permission answers
                // and activity results arrive through separate callbacks, so they do not clash.
                activity.startActivityForResult(activity.launchIntent, 2);
            } else {
                ActivityCompat.requestPermissions(activity, ALBUM, 2);
            }
        }
        return true;
    }
}
