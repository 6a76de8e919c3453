/*
 * Adds nothing to NoDividerItems beyond passing on the code with the flag false.
 */
package unnamed;

/** Item-list dialog look without dividers, or a notice's do-nothing button; see NoDividerItems. */
public final class PermissionDeniedListener extends NoDividerItems {
    public PermissionDeniedListener(int code) {
        super(code, false);
    }
}
