/*
 * Passes code to NoDividerItems with the flag always false, adding nothing else.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class ItemsConfigCallback extends NoDividerItems {
    public ItemsConfigCallback(int code) {
        super(code, false);
    }
}
