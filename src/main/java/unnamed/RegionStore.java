/*
 * Gives one shared, lazily created reader over the push region preference. It holds only the
 * application context's preferences, so the caller's own context is not kept.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The push service's region, kept in the "mipush_region" preferences; "" while none is known. */
public final class RegionStore {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile RegionStore instance;

    private final SharedPreferences prefs;

    private RegionStore(Context context) {
        prefs = context.getSharedPreferences("mipush_region", Context.MODE_PRIVATE);
    }

    public static RegionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RegionStore.class) {
                if (instance == null) {
                    instance = new RegionStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getRegion() {
        return prefs.getString("region", "");
    }
}
