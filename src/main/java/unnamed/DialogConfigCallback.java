/*
 * Forwards its code to NoDividerItems and always passes false as the flag.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class DialogConfigCallback extends NoDividerItems {
    public DialogConfigCallback(int code) {
        super(code, false);
    }
}
