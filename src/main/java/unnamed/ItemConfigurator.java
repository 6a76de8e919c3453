/*
 * Passes code and flag unchanged to NoDividerItems and adds no behaviour of its own.
 */
package unnamed;

/** Item-list dialog look without dividers; see NoDividerItems. */
public final class ItemConfigurator extends NoDividerItems {
    public ItemConfigurator(int code, boolean flag) {
        super(code, flag);
    }
}
