/*
 * Static helper that asks the user for location permissions.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class CryptoUtils {
    /** Asks for coarse and fine location together, under request code 2. */
    public static void requestLocationPermission(Activity activity) {
        // The outcome arrives in the activity's onRequestPermissionsResult with request code 2.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"}, 2);
    }
}
