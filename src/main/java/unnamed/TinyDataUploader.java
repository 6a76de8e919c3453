/*
 * Static helpers for the push service: parseExtra returns its input unchanged, and upload only
 * writes the item count to the debug log and sends nothing.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.util.List;

/** Push-service side of the tiny-data and message extras. */
public final class TinyDataUploader {
    private TinyDataUploader() {
    }

    /** Extras of a push message as the push service stand-ins deliver them: plain, taken as given. */
    public static String parseExtra(String value) {
        return value;
    }

    /** No push server takes tiny data here, so a batch is only logged. */
    public static void upload(XMPushService service, TinyDataConfig config, List items) {
        Logger2.debug("TinyData upload " + items.size() + " items");
    }
}
