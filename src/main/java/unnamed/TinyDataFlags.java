/*
 * The flag is volatile, so a change made on one thread is seen by other threads.
 */
package unnamed;

/** Set while a tiny-data upload pass is running. */
public final class TinyDataFlags {
    public static volatile boolean uploading;

    private TinyDataFlags() {
    }
}
