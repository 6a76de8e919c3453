/*
 * Enum of hash algorithm codes; each constant registers itself by its byte value in
 * HashTypeRegistry, so forByte can look it up from that byte.
 */
package unnamed;

public enum HashAlgorithm2 {
    RESERVED((byte)0, "Reserved"),
    SHA1((byte)1, "SHA-1");

    public final byte value;
    public final String description;

    HashAlgorithm2(int value, String description) {
        if (value < 0 || value > 255) {
            ExceptionThrower.throwIllegalArgumentEmpty();
            throw null;
        }
        // Codes above 127 are stored signed, so 200 becomes -56.
        this.value = (byte) value;
        this.description = description;
        HashTypeRegistry.hashAlgorithmsByByte.put(this.value, this);
    }

    public static HashAlgorithm2 forByte(byte b) {
        return (HashAlgorithm2) HashTypeRegistry.hashAlgorithmsByByte.get(b);
    }
}
