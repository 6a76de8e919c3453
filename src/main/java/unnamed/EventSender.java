/*
 * Sends client-report events, which end up only in the debug log, and doubles as a scheduled job
 * whose run builds a storage event and sends it under the app's package name. The job's context
 * must be set before run is called, or run throws.
 */
package unnamed;

import android.content.Context;

/**
 * Hands client-report events to the push service. No push service takes them here (the maker
 * services are stand-ins), so each event is only logged. As a {@link JobManager} job it reports
 * the app's storage every interval seconds.
 */
public final class EventSender extends ScheduledJob {
    public int interval;
    public Context context;

    public static void send(Context context, Event event, String appId) {
        // The message carries the event's type and data, and the app id it was sent for.
        Logger2.debug("event " + event.getType() + " for " + appId + ": " + event.getData());
    }

    @Override
    public String getJobId() {
        // The id is constant, so every instance reports under the same job id.
        return "storage_collection";
    }

    @Override
    public void run() {
        Event event = new Event();
        // The data is the number of bytes free to the app in its files folder, as a decimal
        // string.
        event.setData(String.valueOf(context.getFilesDir().getUsableSpace()));
        event.setTimestamp(System.currentTimeMillis());
        send(context, event, context.getPackageName());
    }
}
