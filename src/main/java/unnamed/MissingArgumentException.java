/*
 * Builds its message from the option's key and keeps the option for callers; a null option fails
 * inside the constructor.
 */
package unnamed;

/** An option that takes a value was given without one. */
public class MissingArgumentException extends ParseException2 {
    public final Option option;

    public MissingArgumentException(Option option) {
        super("Missing argument for option: " + option.getKey());
        this.option = option;
    }
}
