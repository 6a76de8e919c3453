/*
 * Pairs a push listener with a push filter and forwards each dispatched packet directly to the
 * listener.
 */
package unnamed;

public final class EventDispatcher {
    public final PushListener2 primary;
    public final PushFilter secondary;

    public EventDispatcher(PushListener2 primary, PushFilter secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final void dispatch(PushPacket packet) {
        primary.onPacketReceived(packet);
    }
}
