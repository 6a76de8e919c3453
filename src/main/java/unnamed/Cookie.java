package unnamed;

import java.util.Date;

/**
 * A cookie exchanged with an HTTP server.
 */
public interface Cookie {

    /**
     * Return the domain name set for this cookie.
     */
    public String getDomain();

    /**
     * Return whether this cookie is bounded by a time interval after which it must be discarded.
     */
    public boolean isPersistent();

    /**
     * Return whether this cookie has expired at the given date.
     */
    public boolean isExpired(Date dateToCompare);


    /**
     * Return the name of the cookie.
     */
    public String getName();

    /**
     * Return the path of this cookie.
     */
    public String getPath();

    /**
     * Return the value of the cookie.
     */
    public String getValue();
}
