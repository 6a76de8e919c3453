package unnamed;

import com.tordafen.miao.activity.MiaoApplication;

public final class CapacityUtils {
    /** Stores value under key in the app's "config" preferences. */
    public static void putString(String key, String value) {
        MiaoApplication.instance.getSharedPreferences("config", 0).edit().putString(key, value).apply();
    }

    /** Throws unless offset and byteCount lie within size. */
    public static void checkRange(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
