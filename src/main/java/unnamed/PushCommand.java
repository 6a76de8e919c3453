/*
 * Plain holder; its only state is the header.
 */
package unnamed;

/** A command from the push connection, described by its header. */
public class PushCommand {
    public PacketHeader header;
}
