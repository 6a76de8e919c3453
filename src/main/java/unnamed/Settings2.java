/*
 * Pairs a callback with a subpacket generator; both are final and stored as given.
 */
package unnamed;

/** The outcome of AppEventHandler.buildSettings: the owner's callback and the filled subpacket generator. */
public final class Settings2 {
    public final MultiRoleCallback callback;
    public final GroupNotifier subpackets;

    public Settings2(MultiRoleCallback callback, GroupNotifier subpackets) {
        this.callback = callback;
        this.subpackets = subpackets;
    }
}
