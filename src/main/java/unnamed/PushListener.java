/*
 * Marker interface that adds no members of its own to Continuation.
 */
package unnamed;

public interface PushListener extends Continuation {
}
