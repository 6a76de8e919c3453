/*
 * Passes code to NoDividerItems and always fixes the flag at false; nothing more.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class ItemsConfigSingle extends NoDividerItems {
    public ItemsConfigSingle(int code) {
        super(code, false);
    }
}
