/*
 * Registers broadcast receivers in a way that works across Android versions, and offers small
 * lookups: a package's icon resource, the device's ANDROID_ID setting and a null check. All three
 * register methods end in the same version switch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Registers the app's receivers for its own, not exported, broadcasts; and small lookups used by
 * the push code.
 */
public final class ReceiverRegistry {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag-taking overload exists only from API 33 (TIRAMISU), and there it marks the
        // receiver as not exported; older versions lack it and get the plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    public static void B(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    /** The launcher icon of the package, or 0 when it can't be read. */
    public static int getIconId(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that isn't installed yields 0, which is never a valid resource id.
            return 0;
        }
    }

    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Throws a NullPointerException with no message when o is null, and otherwise does nothing.
     */
    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }
}
