/*
 * Reports one message per call. The message is put in a single-item list under the given event id,
 * and that map is handed to StatisticUtils.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reports heytap push message events to the push service's statistics. */
public final class IconUtil {
    private IconUtil() {
    }

    /** A null message (one that failed to parse) is not reported. */
    public static void recordMessage(Context context, String eventId, DataMessage message) {
        if (message == null) {
            return;
        }
        // statisticEvent takes a map from event id to messages. A new map is built on each call,
        // so nothing is batched across calls.
        List<DataMessage> messages = new ArrayList<>();
        messages.add(message);
        Map<String, List<DataMessage>> events = new HashMap<>();
        events.put(eventId, messages);
        StatisticUtils.statisticEvent(context, events);
    }
}
