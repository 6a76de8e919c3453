/*
 * Pairs a PublicKey wrapper with a value. The nested PublicKey pairs a public key packet with an
 * excluded flag, so callers can check isExcluded before using the value.
 */
package unnamed;

/** A key of a key ring, with the value it carries. */
public class SnapshotItem {
    public final PublicKey publicKey;
    public final Object value;

    public SnapshotItem(PublicKey publicKey, Object value) {
        this.publicKey = publicKey;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** A public key packet and whether the key is left out. */
    public static class PublicKey {
        public final PgpPublicKeyPacket info;
        public final boolean excluded;

        public PublicKey(PgpPublicKeyPacket info, boolean excluded) {
            this.info = info;
            this.excluded = excluded;
        }

        public boolean isExcluded() {
            return excluded;
        }
    }
}
