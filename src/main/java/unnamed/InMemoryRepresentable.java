package unnamed;

import java.io.IOException;

/**
 * An ASN.1 object read lazily from a stream, that can be loaded whole.
 */
public interface InMemoryRepresentable {
    /** Reads the rest of the object into memory. */
    Asn1Object buildUnchecked() throws IOException;
}
