/*
 * Keeps one flag in a volatile static, so a write from any thread is seen by all others.
 */
package unnamed;

/** Whether the push job (id 1) is scheduled. */
public final class PushJobScheduler {
    private static volatile boolean jobScheduled;

    private PushJobScheduler() {
    }

    public static void setJobScheduled(boolean scheduled) {
        jobScheduled = scheduled;
    }
}
