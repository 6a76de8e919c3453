/*
 * Adds stream access to an ASN.1 holder that also has an in-memory form.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSource extends Asn1Holder, InMemoryRepresentable {
    InputStream openStream();
}
