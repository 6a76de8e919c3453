/*
 * A single sentinel constant, compared by identity against the result of a suspending step.
 */
package unnamed;

/**
 * Returned by a suspending step that has not finished and will resume its continuation later.
 */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
