/*
 * Parse error that carries the offending option text next to the message, so callers can report or
 * inspect it.
 */
package unnamed;

/** A token starting with '-' that names no known option. */
public class UnrecognizedOptionException extends ParseException2 {
    public final String option;

    public UnrecognizedOptionException(String message, String option) {
        super(message);
        this.option = option;
    }
}
