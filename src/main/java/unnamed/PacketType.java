/*
 * Notification is the only packet kind defined.
 */
package unnamed;

/** The kind of request a packet carries to the push service. */
public enum PacketType {
    Notification
}
