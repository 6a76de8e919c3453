/*
 * Forwards code and flag as given to NoDividerItems, adding no behaviour.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class ItemsStyleConfig extends NoDividerItems {
    public ItemsStyleConfig(int code, boolean flag) {
        super(code, flag);
    }
}
