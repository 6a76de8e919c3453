/*
 * Forwards both its code and its flag unchanged to NoDividerItems.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class DialogStyler extends NoDividerItems {
    public DialogStyler(int code, boolean flag) {
        super(code, flag);
    }
}
