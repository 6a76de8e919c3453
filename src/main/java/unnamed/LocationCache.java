/*
 * Static, so every reader in the process sees the same single position.
 */
package unnamed;

/** The last position LocationHelper found, in degrees; 0 before any fix. */
public final class LocationCache {
    public static double lat;
    public static double lng;

    private LocationCache() {
    }
}
