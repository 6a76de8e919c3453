/*
 * The lock field is final, so every thread synchronizes on the same monitor; listener can be
 * changed.
 */
package unnamed;

/** A task's listener, read and called under lock. */
public final class TaskHolder {
    public final Object lock = new Object();
    public Object listener;
}
