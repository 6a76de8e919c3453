/*
 * Mutable holder; channelId starts at zero and command at null until set.
 */
package unnamed;

/** Header of a push command: the channel it is on and the command name (e.g. "PING"). */
public class PacketHeader {
    public int channelId;
    public String command;
}
