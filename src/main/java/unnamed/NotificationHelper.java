/*
 * Wraps the system NotificationManager with a gate: forPackage compares the given package with the
 * context's own, and reading, posting and cancelling reach the manager only when they match.
 * Channel lookup and creation pass straight through whatever the package.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The notification manager as seen for one package: only the app's own notifications can be read
 * or posted, so a package other than the app's sees none.
 */
public final class NotificationHelper {
    private final NotificationManager manager;
    private final boolean ownPackage;

    private NotificationHelper(Context context, String packageName) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Decided once at construction; every gated call below reads this flag.
        this.ownPackage = context.getPackageName().equals(packageName);
    }

    public static NotificationHelper forPackage(Context context, String packageName) {
        return new NotificationHelper(context, packageName);
    }

    /** Group summaries go to their own "groupSummary" channel, not the children's. */
    public static boolean useOriginalChannel() {
        return false;
    }

    public List<StatusBarNotification> getActiveNotifications() {
        // A foreign package gets a fresh empty list rather than null.
        if (!ownPackage) {
            return new ArrayList<>();
        }
        // Copied into an ArrayList so callers can add or remove entries, which the fixed-size
        // Arrays.asList view would refuse.
        return new ArrayList<>(Arrays.asList(manager.getActiveNotifications()));
    }

    public NotificationChannel getChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public void createChannel(NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public void notifyNotification(int id, Notification notification) {
        // Posting and cancelling are silently skipped for a foreign package.
        if (ownPackage) {
            manager.notify(id, notification);
        }
    }

    public void cancel(int id) {
        if (ownPackage) {
            manager.cancel(id);
        }
    }
}
