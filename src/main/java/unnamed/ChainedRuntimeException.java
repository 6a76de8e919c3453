package unnamed;

/**
 * Runtime exception that keeps an explicit cause and appends it to the message.
 */
public class ChainedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 8486587136871052495L;

    /**
     * Held here because getCause is overridden to return this field. None of the constructors hand
     * the cause to the superclass.
     */
    protected Throwable cause;

    /**
     * @param msg The message associated with this exception.
     * @param cause The cause of the error.
     */
    public ChainedRuntimeException(String msg, Throwable cause) {
        // The cause's text becomes part of the message. A null cause prints as "null".
        super(msg + " (Caused by " + cause + ")");
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    public ChainedRuntimeException(String msg) {
        super(msg);
        cause = null;
    }

    public ChainedRuntimeException(Throwable t) {
        // If t is null, the message becomes "null (Caused by null)".
        this(t == null ? (String) null : t.toString(), t);
    }

    public ChainedRuntimeException() {
        cause = null;
    }
}
