/*
 * Reports that a hash algorithm needed to verify with a given key is unknown or unsupported;
 * getMessage joins the hash algorithm's name, the numeric code and the key's name.
 */
package unnamed;

public final class UnsupportedVerificationAlgorithm extends SignatureProblem {
    public final String algorithmCode;
    public final HashAlgorithm hashAlgorithm;

    public final VerifyingKey verifyingKey;

    @Override  // unnamed.SignatureProblem
    public final String getMessage() {
        return this.hashAlgorithm.name() + " algorithm " + this.algorithmCode + " required to verify " + this.verifyingKey.name + " is unknown or not supported by platform";
    }

    public UnsupportedVerificationAlgorithm(final byte code, final HashAlgorithm hashAlgorithm, final VerifyingKey verifyingKey) {
        super();
        // Masking with 0xFF reads the byte as unsigned, so (byte) 0x80 prints as "128", not
        // "-128".
        this.algorithmCode = Integer.toString(code & 0xFF);
        this.hashAlgorithm = hashAlgorithm;
        this.verifyingKey = verifyingKey;
    }
}
