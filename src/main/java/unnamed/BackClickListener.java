/*
 * Routes taps from several screens to one of three actions and casts target to the screen type
 * that kind implies.
 */
package unnamed;

import android.view.View;

import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.MyUCropActivity;

/**
 * One click listener for several screens, chosen by kind.
 * 0: the bell screen's enable switch saves the new state.
 * 1, 2, 4: the tap closes the screen (full photo, document back button, post text).
 * 3: the crop screen's avatar reminder is confirmed once for good, then the crop runs.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((AddBellActivity) target).submitPlace("enable");
                return;
            case 3: {
                MyUCropActivity activity = (MyUCropActivity) target;
                activity.roleAvatarReminded = true;
                // apply writes the preference in the background, so the dialog and the crop do not
                // wait for the disk.
                activity.preferences.edit().putBoolean("role_avatar_reminded", true).apply();
                activity.reminderDialog.dismiss();
                activity.cropAndSaveImage();
                return;
            }
            // Every other kind, not only 1, 2 and 4, closes the screen, and target must then be an
            // Activity.
            default:
                ((android.app.Activity) target).finish();
        }
    }
}
