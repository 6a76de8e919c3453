/*
 * A single callback method with no arguments and no result.
 */
package unnamed;

/** A dialog's negative button: what happens besides closing the dialog. */
public interface SimpleAction {
    void perform();
}
