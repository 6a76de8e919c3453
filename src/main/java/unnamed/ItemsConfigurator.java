/*
 * Hands code to NoDividerItems with the flag always false; it has no behaviour of its own.
 */
package unnamed;

/** An item-list dialog without dividers (see NoDividerItems); code says which screen made it. */
public final class ItemsConfigurator extends NoDividerItems {
    public ItemsConfigurator(int code) {
        super(code, false);
    }
}
