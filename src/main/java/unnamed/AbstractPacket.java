package unnamed;

/**
 * Base of every OpenPGP packet.
 */
public abstract class AbstractPacket {
}
