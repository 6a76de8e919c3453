/*
 * Implementers supply only requestLocationPermissions; the default onConfirm passes the button
 * press on to it.
 */
package unnamed;

/** A dialog's positive button that asks for the location permissions. */
public interface LocationPermissionCallback extends ActionListener {
    void requestLocationPermissions();

    @Override
    default void onConfirm() {
        requestLocationPermissions();
    }
}
