/*
 * Single-method interface; implementations free whatever their registration keeps.
 */
package unnamed;

/**
 * Releases what a registration holds.
 */
public interface DisposableHandle {

    void dispose();
}
