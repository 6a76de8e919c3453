/*
 * Immutable pair of package name and app id, fixed in the constructor and read back through
 * getters; neither is checked for null.
 */
package unnamed;

/** Notification statistics of one app, uploaded to the push service. */
public final class NotificationData {
    private final String packageName;
    private final String appId;

    public NotificationData(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }
}
