/*
 * FIFO takes the oldest queued load first, LIFO the newest.
 */
package unnamed;

/** The order in which ImageLoader2 takes queued loads. */
public enum QueueOrder {
    FIFO,
    LIFO
}
