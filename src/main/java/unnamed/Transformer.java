/*
 * Contract for wrapping a buffered output in a stream and for deriving an element from the
 * previous one.
 */
package unnamed;

import java.io.OutputStream;

/** Wraps an output, and builds or refreshes a stored element from the one stored before. */
public interface Transformer {
    OutputStream openOutput(BaseBufferedOutput output);

    Element transform(Element existing);
}
