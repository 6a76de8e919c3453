/*
 * Keeps the job node fixed at construction; each subclass decides in check whether a given event
 * blocks the action.
 */
package unnamed;

/** An action tied to a job node that runs only when check(event) returns null. */
public abstract class ActionHandler extends BaseEventSource {
    public final JobNode node;

    public ActionHandler(JobNode node) {
        this.node = node;
    }

    /** Null when the action may proceed, otherwise the marker telling why not. */
    public abstract ConditionMarker check(Object event);
}
