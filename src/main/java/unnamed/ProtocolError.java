/*
 * Checked, so protocol reads and writes must declare it; the constructors only forward to
 * Exception.
 */
package unnamed;

/**
 * A failure while reading or writing a wire struct.
 */
public class ProtocolError extends Exception {

    public ProtocolError() {
    }

    public ProtocolError(String message) {
        super(message);
    }

    public ProtocolError(Throwable cause) {
        super(cause);
    }
}
