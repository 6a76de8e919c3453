/*
 * Shares one LatchHolder whose queue starts as an empty LinkedList; instances carry a handler.
 */
package unnamed;

import java.util.LinkedList;

public final class TaskQueueHolder {
    public static final LatchHolder queue;
    public TaskHandler handler;

    static {
        LatchHolder holder = new LatchHolder();
        holder.queue = new LinkedList<>();
        queue = holder;
    }
}
