/*
 * One method: close ends the stream and may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** A generator whose open stream is finished by close. */
public interface StreamGenerator {
    void close() throws IOException;
}
