/*
 * Plain holder; its only state is the header message.
 */
package unnamed;

/** A packet from the push connection; its header message carries the sequence and command token. */
public class PushPacket {
    public StatsMessage message;
}
