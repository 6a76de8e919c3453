/*
 * Static fields that LocationHelper.store writes alongside LocationCache's, holding the same
 * values.
 */
package unnamed;

/** The last position LocationHelper found, in degrees; 0 before any fix. */
public final class LocationState {
    public static double latitude;
    public static double longitude;

    private LocationState() {
    }
}
