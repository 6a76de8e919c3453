/*
 * A single callback that receives the file path of the saved edit.
 */
package unnamed;

/** Told where the photo editor saved the edited photo. */
public interface EditCallback {
    void saveMask(String path);
}
