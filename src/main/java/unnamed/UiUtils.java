/*
 * Static screen and device helpers that each pass straight through to one AppUtils method, so
 * callers depend on this class rather than on AppUtils. None of them keeps state or adds checks of
 * its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tordafen.miao.activity.BaseActivity;

import org.w3c.dom.Document;

/**
 * Screen helpers.
 */
public final class UiUtils {
    /**
     * Private, so the class is only used through its static methods.
     */
    private UiUtils() {
    }

    /** A banner with {@code message} over the top of {@code activity}; see AppUtils.showSneakerMessage. */
    public static void showMessage(Activity activity, String message, int titleColor, int backgroundColor) {
        AppUtils.showSneakerMessage(activity, message, titleColor, backgroundColor);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    /**
     * Makes the same call as showMessage; the two differ only in name.
     */
    public static void showTip(Activity activity, String message, int titleColor, int backgroundColor) {
        AppUtils.showSneakerMessage(activity, message, titleColor, backgroundColor);
    }

    /**
     * Inverts AppUtils.isPermissionDenied, so true means the permission is not denied.
     */
    public static boolean hasPermission(Context context, String permission) {
        return !AppUtils.isPermissionDenied(context, permission);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    public static int getStatusBarHeight(BaseActivity activity) {
        return AppUtils.getStatusBarHeight(activity);
    }

    public static Document parseXml(String xml) {
        return AppUtils.parseXmlString(xml);
    }

    public static String newThreadId() {
        return AppUtils.randomUuid();
    }

    public static String newMessageId() {
        return AppUtils.randomAlphanumeric();
    }

    public static void hideSoftInput(Activity activity, View view) {
        AppUtils.hideSoftInput(activity, view);
    }
}
