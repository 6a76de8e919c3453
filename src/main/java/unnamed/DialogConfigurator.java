/*
 * Hands its code to NoDividerItems and fixes the flag at false.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class DialogConfigurator extends NoDividerItems {
    public DialogConfigurator(int code) {
        super(code, false);
    }
}
