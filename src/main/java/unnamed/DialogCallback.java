/*
 * Passes its code to NoDividerItems, with the flag always false.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class DialogCallback extends NoDividerItems {
    public DialogCallback(int code) {
        super(code, false);
    }
}
