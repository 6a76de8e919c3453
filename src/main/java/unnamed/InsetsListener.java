/*
 * A single callback that receives the current inset as an int.
 */
package unnamed;

/** Told the keyboard's height (0 when hidden) so a panel can keep above it. */
public interface InsetsListener {
    void applyTopPadding(int inset);
}
