/*
 * Pairs a public key packet with a flag telling whether it is the ring's master key; both are
 * fixed at construction.
 */
package unnamed;

/**
 * A public key of a key ring: its packet and whether it is the ring's master (primary) key.
 */
public class KeyEntry {
    public final PgpPublicKeyPacket packet;
    public final boolean masterKey;

    public KeyEntry(PgpPublicKeyPacket packet, boolean masterKey) {
        this.packet = packet;
        this.masterKey = masterKey;
    }

    public boolean isMasterKey() {
        return masterKey;
    }
}
