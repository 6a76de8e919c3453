/*
 * Keeps one process-wide reporter holding the event and perf queues, created lazily by
 * getInstance. eventCount and perfCount sum the sizes of the queued groups. The flush methods hand
 * a queue to a SwitchTask on a single worker thread, so uploads run one at a time in submission
 * order.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues the push SDK's client-report events and perf counters and uploads them in batches: at ten
 * queued records at once, otherwise after {@link #uploadDelay} seconds.
 */
public final class EventReporter {
    public static int uploadDelay = 60;
    private static volatile EventReporter instance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final EventData eventData = new EventData();
    public final PerfData perfData = new PerfData();
    private final Config config = new Config();

    /** Which kinds of record are reported. */
    public static final class Config {
        public boolean chatEnabled = true;
        public boolean eventEnabled = true;
    }

    private EventReporter(Context context) {
        this.context = context;
    }

    public static EventReporter getInstance(Context context) {
        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    // The application context is kept when there is one, so the singleton does not
                    // hold an activity.
                    instance = new EventReporter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public int eventCount() {
        int count = 0;
        // Event groups are lists and perf groups are maps; both counts read the live queues
        // without locking.
        for (Object list : (Collection) eventData.items.values()) {
            count += ((Collection) list).size();
        }
        return count;
    }

    public int perfCount() {
        int count = 0;
        for (Object map : (Collection) perfData.items.values()) {
            count += ((Map) map).size();
        }
        return count;
    }

    public void flushEvents() {
        executor.execute(new SwitchTask(13, context, eventData));
    }

    public void flushPerf() {
        executor.execute(new SwitchTask(13, context, perfData));
    }
}
