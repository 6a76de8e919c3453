/*
 * Callback interface with one method, onClientsChanged, which carries no details of the change.
 */
package unnamed;

/** Hears that {@link TaskDispatcher}'s registry of push clients changed. */
public interface ClientListener {
    void onClientsChanged();
}
