package unnamed;

import com.tordafen.miao.activity.MiaoApplication;

public final class CapacityUtils {
    /** Stores value under key in the app's "config" preferences. */
    public static void putString(String key, String value) {
        MiaoApplication.instance.getSharedPreferences("config", 0).edit().putString(key, value).apply();
    }
}
