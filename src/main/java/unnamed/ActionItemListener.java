/*
 * Routes taps on the chat's picture sheet by row id. Each action first checks its permission and,
 * when it is denied, asks for it instead of acting. The answer reaches the activity with the
 * request code, which is how the camera, gallery and media requests are told apart.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.ChatMsgActivity;

/**
 * The chat's add-picture sheet: row 1 takes a photo (camera permission, request code 4), row 2
 * picks photos from the gallery (request code 1, or 6 for the Android 13 media permission). Row 0
 * is the sheet's title.
 */
public final class ActionItemListener implements OnLvItemClickListener {
    public final ChatMsgActivity activity;

    public ActionItemListener(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches on id rather than position; any id other than 1 or 2 does nothing.
        if (id == 1) {
            if (AppUtils.isPermissionDenied(activity, "android.permission.CAMERA")) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 4);
            } else {
                activity.openCamera();
            }
        } else if (id == 2) {
            // From API 33 on, images are read under READ_MEDIA_IMAGES; older levels need
            // READ_EXTERNAL_STORAGE.
            boolean mediaPermission = Build.VERSION.SDK_INT >= 33;
            String permission = mediaPermission ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
            if (AppUtils.isPermissionDenied(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, mediaPermission ? 6 : 1);
            } else {
                activity.chooseImages();
            }
        }
        return true;
    }
}
