/*
 * Protocol error that carries an integer code. Constructors that take no code leave it at 0, so a
 * code of 0 cannot be told apart from no code given.
 */
package unnamed;

public class CodedException extends ProtocolError {
    protected int code = 0;

    public CodedException() {
    }

    public CodedException(int code) {
        this.code = code;
    }

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(String message) {
        super(message);
    }

    public CodedException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
