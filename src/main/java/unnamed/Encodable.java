/*
 * Contract for objects that return their own encoded bytes, which may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface Encodable {
    byte[] getEncoded()  throws IOException;
}
