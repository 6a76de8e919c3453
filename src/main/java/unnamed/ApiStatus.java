/*
 * Exposes a result as a readable message paired with a numeric status code.
 */
package unnamed;

public interface ApiStatus {

    String getMessage();

    int getStatusCode();

}
