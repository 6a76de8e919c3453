/*
 * Holds one job state in a volatile field that the shared static updater compare-and-sets, and
 * both getters read that same field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job whose state is swapped atomically through {@link #updater}.
 */
public class StateOwner implements JobParent {
    /**
     * The updater is bound to the field by the name "state", so renaming that field makes
     * newUpdater fail when the class loads.
     */
    public static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(StateOwner.class, Object.class, "state");

    public volatile Object state;

    public Object getState() {
        return state;
    }

    public Object currentState() {
        return state;
    }
}
