/*
 * Forwards code to NoDividerItems with the flag fixed at false, adding nothing.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class ItemsConfigurer extends NoDividerItems {
    public ItemsConfigurer(int code) {
        super(code, false);
    }
}
