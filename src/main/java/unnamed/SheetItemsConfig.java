/*
 * Passes code and flag straight to NoDividerItems and adds nothing else.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class SheetItemsConfig extends NoDividerItems {
    public SheetItemsConfig(int code, boolean flag) {
        super(code, flag);
    }
}
