/*
 * An IOException subclass that adds only a constructor taking both message and cause, so a non-I/O
 * failure can be thrown as I/O.
 */
package unnamed;

import java.io.IOException;

/**
 * An I/O failure that carries the exception behind it, e.g. a cipher error met while a stream
 * is closed.
 */
public class ChainedException extends IOException {
    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
