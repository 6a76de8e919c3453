// Stand-in for the OPPO/heytap push SDK (a service of another company, not served by Maven Central):
// no statistics are sent.
package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

import java.util.List;
import java.util.Map;

public final class StatisticUtils {
    private StatisticUtils() {
    }

    /** Sends nothing; returns false. */
    public static boolean statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        return false;
    }
}
