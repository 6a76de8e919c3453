/*
 * Notification helpers that work as a pair: applyTargetPackage writes the extras key, and
 * extractPackageName reads it back.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Shared small helpers. The notification ones keep the package a notification was posted for in
 * its extras, under "target_package".
 */
public final class IntBytes {
    private IntBytes() {
    }

    /** The package the notification was posted for, or null when it carries none. */
    public static String extractPackageName(Notification notification) {
        if (notification == null || notification.extras == null) {
            return null;
        }
        // getString with a default of null, so a missing key also gives null.
        return notification.extras.getString("target_package", null);
    }

    public static void applyTargetPackage(Notification notification, String packageName) {
        // extras is created when missing, so the put cannot meet null. An existing bundle keeps
        // its other keys, and any earlier value under this key is replaced.
        if (notification.extras == null) {
            notification.extras = new Bundle();
        }
        notification.extras.putString("target_package", packageName);
    }

    /** Asks another maker's identifier service for this app's id; none is present here, so null. */
    public static String query(IBinder binder, String packageName, String signature) {
        return null;
    }
}
