/*
 * Callback receiving the previous and new SessionState plus an int transition type.
 */
package unnamed;

public interface TransitionListener {
    void onTransition(SessionState previousState, SessionState newState, int transitionType);
}
