/*
 * Callback interface with one method for each kind of received item.
 */
package unnamed;

/** Told each packet and each command the push connection receives. */
public interface PushListener2 {
    void onPacketReceived(PushPacket packet);

    void onCommandReceived(PushCommand command);
}
