/*
 * Choices when the buffer is full: wait, drop the oldest, or drop the newest.
 */
package unnamed;

/**
 * What a full buffer does with the next value.
 */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
