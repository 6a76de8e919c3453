/*
 * Four start modes a coroutine launch can pick from; this enum only names them.
 */
package unnamed;

/**
 * When a coroutine's block starts running.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
