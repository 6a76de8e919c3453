/*
 * Marker value for a channel operation that did not happen; it prints as "Failed".
 */
package unnamed;

/**
 * The result of a channel operation that did not take place.
 */
public class FailedResult {

    @Override
    public String toString() {
        return "Failed";
    }
}
