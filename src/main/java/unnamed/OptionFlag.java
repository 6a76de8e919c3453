/*
 * Each constant carries its single bit, and toBitmask ORs chosen flags into one key-flags value.
 */
package unnamed;

/** The OpenPGP key flags (RFC 4880 section 5.2.3.21) and their bits. */
public enum OptionFlag {
    CERTIFY_OTHER(0x01),
    SIGN_DATA(0x02),
    ENCRYPT_COMMS(0x04),
    ENCRYPT_STORAGE(0x08),
    SPLIT(0x10),
    AUTHENTICATION(0x20),
    SHARED(0x80);

    public final int bit;

    OptionFlag(int bit) {
        this.bit = bit;
    }

    public static int toBitmask(OptionFlag... flags) {
        int mask = 0;
        for (OptionFlag flag : flags) {
            // Repeats are harmless under OR: SIGN_DATA, ENCRYPT_COMMS, SIGN_DATA give 0x06, and no
            // flags give 0.
            mask |= flag.bit;
        }
        return mask;
    }
}
