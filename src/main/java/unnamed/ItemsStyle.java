/*
 * Passes code and flag unchanged to NoDividerItems; nothing else.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class ItemsStyle extends NoDividerItems {
    public ItemsStyle(int code, boolean flag) {
        super(code, flag);
    }
}
