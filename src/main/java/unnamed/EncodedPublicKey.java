/*
 * Presents decoded public-key parameters as a java.security.PublicKey whose encoding is reported
 * as X.509. The parameters sit in a transient field, and Java serialization stores only the
 * encoded bytes after the default fields. On reading, those bytes are turned back into parameters
 * through KeyParamsFactory, so the two private hooks must stay symmetric. Equality and hashing use
 * only the algorithm number and the key bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public class EncodedPublicKey implements PublicKey {
    private static final long serialVersionUID = 1;
    /**
     * This field is transient because readObject rebuilds it from the encoding. Every method here
     * dereferences it, so a constructor or deserialization must set it first.
     */
    private transient PublicKeyParams keyParams;

    private void init(IdentifiedSequence identifiedSequence) throws IOException {
        this.keyParams = (PublicKeyParams) KeyParamsFactory.create(identifiedSequence);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // The read order mirrors writeObject: the default fields first, then exactly one encoded
        // byte array.
        objectInputStream.defaultReadObject();
        byte[] encoded = (byte[]) objectInputStream.readObject();
        init(IdentifiedSequence.fromObject(encoded));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // Writes whatever getEncoded returns, which can be null if encoding failed.
        objectOutputStream.writeObject(getEncoded());
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncodedPublicKey)) {
            return false;
        }
        EncodedPublicKey encodedPublicKey = (EncodedPublicKey) obj;
        PublicKeyParams params = this.keyParams;
        // Algorithms are compared as ints and keys by content, using copies of both key arrays.
        if (params.algorithm != encodedPublicKey.keyParams.algorithm || !Arrays.equals(ArrayCopier.copy(params.key), ArrayCopier.copy(encodedPublicKey.keyParams.key))) {
            return false;
        }
        return true;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return MediaTypeParser.algorithmName(this.keyParams.algorithm);
    }

    @Override // java.security.Key
    public byte[] getEncoded() {
        try {
            // An encoding failure comes back as null rather than as a thrown exception.
            return Args.toKeyInfo(this.keyParams).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public String getFormat() {
        return "X.509";
    }

    public Holder getKeyParams() {
        // Returns the held parameters object itself, not a copy.
        return this.keyParams;
    }

    public KeyParamSpec getParams() {
        // The algorithm name is looked up and its result dropped; the returned spec is newly built
        // and carries nothing from this key.
        getAlgorithm();
        return new KeyParamSpec();
    }

    @Override // java.lang.Object
    public int hashCode() {
        PublicKeyParams params = this.keyParams;
        // Mixes the key-content hash with the algorithm number, the same two fields equals
        // compares, so equal keys hash alike.
        return (ArrayCopier.hash(ArrayCopier.copy(params.key)) * 37) + params.algorithm;
    }

    public EncodedPublicKey(PublicKeyParams keyParams) {
        this.keyParams = keyParams;
    }

    public EncodedPublicKey(IdentifiedSequence identifiedSequence) throws IOException {
        init(identifiedSequence);
    }
}
