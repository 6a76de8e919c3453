/*
 * Holds the four S2K fields, checks them at construction, and encode writes them in wire order.
 */
package unnamed;

/**
 * A string-to-key specifier: how a passphrase becomes a key (type, hash algorithm, and for the
 * salted types the 8-byte salt and, when iterated, the coded iteration count).
 */
public final class PayloadHeader {
    public static final int SIMPLE = 0;
    public static final int SALTED = 1;
    public static final int SALTED_AND_ITERATED = 3;

    public final int type;
    public final int hashAlgorithm;
    public final byte[] salt;
    public final int iterationCount;

    public PayloadHeader(int type, int hashAlgorithm, byte[] salt, int iterationCount) {
        // Any type other than SIMPLE needs exactly 8 salt bytes, so a null or 16-byte salt throws;
        // SIMPLE accepts a null salt.
        if (type != SIMPLE && (salt == null || salt.length != 8)) {
            throw new IllegalArgumentException("salted S2K needs an 8-byte salt");
        }
        this.type = type;
        this.hashAlgorithm = hashAlgorithm;
        this.salt = ArrayCopier.copy(salt);
        this.iterationCount = iterationCount;
    }

    public void encode(BaseBufferedOutput out) {
        out.write(type);
        out.write(hashAlgorithm);
        // The order is type, hash algorithm, then the salt for salted types, then one
        // iteration-count value only for type 3; a SIMPLE header is just two values.
        if (type != SIMPLE) {
            out.write(salt, 0, salt.length);
            if (type == SALTED_AND_ITERATED) {
                out.write(iterationCount);
            }
        }
    }
}
