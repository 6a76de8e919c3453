/*
 * Passes code and flag straight to NoDividerItems; it adds nothing else.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class ItemsConfig extends NoDividerItems {
    public ItemsConfig(int code, boolean flag) {
        super(code, flag);
    }
}
