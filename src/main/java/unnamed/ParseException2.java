/*
 * Checked exception that carries only a message, with no cause set.
 */
package unnamed;

/** A command line that does not fit its options. */
public class ParseException2 extends Exception {
    public ParseException2(String message) {
        super(message);
    }
}
