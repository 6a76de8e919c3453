/*
 * Asks the system for both location permissions at once on behalf of HoleActivity.
 */
package unnamed;

import androidx.core.app.ActivityCompat;

import com.tordafen.miao.activity.HoleActivity;

/** Asks for location before a board post; the answer (code 2) then submits the post. */
public final class PermissionCallback implements LocationPermissionCallback {
    public final HoleActivity activity;

    public PermissionCallback(HoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestLocationPermissions() {
        // HoleActivity's permission result must match request code 2 to submit the post.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"}, 2);
    }
}
