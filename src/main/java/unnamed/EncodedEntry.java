package unnamed;

/** One signature subpacket: its type, whether it is critical, and its body. */
public final class EncodedEntry {
    public final byte[] data;
    public final boolean critical;
    public final boolean longLength;
    public final int type;

    public EncodedEntry(byte[] data, boolean critical, boolean longLength, int type) {
        this.data = data;
        this.critical = critical;
        this.longLength = longLength;
        this.type = type;
    }
}
