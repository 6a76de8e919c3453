/*
 * Builds per-position menu items for HoleActivity and requests location permissions for it.
 * populateMenu appends zero, one or two MenuItem2 entries to the builder's item list, depending on
 * the position and the activity's like-tab and unread-like flags.
 */
package unnamed;

import android.content.res.ColorStateList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.DensityUtils;

import java.util.ArrayList;

public final class HoleMenuHandler implements LocationPermissionCallback, ActionListener {
    public final HoleActivity activity;

    public HoleMenuHandler(HoleActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.ActionListener
    public void populateMenu(MenuBuilder menuBuilder, int i) {
        ArrayList menuItems = menuBuilder.items;
        if (i > -1) {
            HoleActivity hole = this.activity;
            // A position gets no items when there is an unread like and it is 0 without the like
            // tab, or 1 with it; for example, likeTabEnabled false, hasUnreadLike true and i 0 add
            // nothing.
            if (((!hole.likeTabEnabled && hole.hasUnreadLike && i == 0) || (hole.likeTabEnabled && hole.hasUnreadLike && i == 1)) == false) {
                // Computed once and shared by both items so they have equal width.
                int iconWidth = DensityUtils.dip2px(hole, 80.0f);
                MenuItem2 firstItem = new MenuItem2(hole);
                firstItem.icon = ContextCompat.getDrawable(hole, 2131034189);
                firstItem.title = hole.getString(2131755402);
                // -1 is the ARGB int for opaque white.
                firstItem.titleColor = ColorStateList.valueOf(-1);
                firstItem.titleSize = 16;
                firstItem.width = iconWidth;
                firstItem.height = -1;
                menuItems.add(firstItem);
                // With the like tab on, position 0 keeps only the first item; every other allowed
                // position also gets the second.
                if (hole.likeTabEnabled && i == 0) {
                    return;
                }
                MenuItem2 secondItem = new MenuItem2(hole);
                secondItem.icon = ContextCompat.getDrawable(hole, 2131034199);
                secondItem.title = hole.getString(2131755315);
                secondItem.titleColor = ColorStateList.valueOf(-1);
                secondItem.titleSize = 16;
                secondItem.width = iconWidth;
                secondItem.height = -1;
                menuItems.add(secondItem);
            }
        }
    }

    @Override // unnamed.LocationPermissionCallback
    public void requestLocationPermissions() {
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        HoleActivity hole = this.activity;
        int requestCode = 3;
        // The request code 3 identifies this request in the activity's permission result callback.
        ActivityCompat.requestPermissions(hole, permissions, requestCode);
    }
}
