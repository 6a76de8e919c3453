package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Utility class for connection quality sampling.
 */
public abstract class ConnectionQualitySampler {

    private static final String TAG = "Push-ConnectionQualityStatsHelper";

    public static final List sampleCodes = Arrays.asList("001", "002", "003", "004", "005");

    /**
     * Null means not decided yet. Once set, it is never cleared, so later calls skip the lookups.
     */
    public static Boolean samplingCache = null;

    /**
     * Sampling is on when the last three characters of the id are one of the sample codes.
     * The result is cached for the process lifetime.
     */
    public static boolean isSamplingEnabled(Context context) {
        if (samplingCache != null) return samplingCache;
        try {
            if (!ArrayCopier.isSupported(context)) {
                samplingCache = Boolean.FALSE;
                return samplingCache;
            }
            String sampleId = ReceiverRegistry.getId(context);
            if (!TextUtils.isEmpty(sampleId) && sampleId.length() >= 3) {
                // Example: id "ab1003" ends in "003", which is a sample code, so sampling is on.
                String lastCode = sampleId.substring(sampleId.length() - 3);
                samplingCache = sampleCodes.contains(lastCode);
            } else {
                samplingCache = Boolean.FALSE;
            }
        } catch (Throwable t){
            samplingCache = Boolean.FALSE;
            if (Logger2.isLoggable(4)) {
                Logger2.log(4, Logger2.format(TAG, "Determine sampling switch error: " + t));
            }
        }
        return samplingCache;
    }
}
