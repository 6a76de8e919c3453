/*
 * Unchecked exception that can be created with or without a message.
 */
package unnamed;

public class RequestException extends RuntimeException
{
    private static final long serialVersionUID = -7288819855864183578L;

    public RequestException() {
        super();
    }

    public RequestException(String msg) {
        super(msg);
    }
}
