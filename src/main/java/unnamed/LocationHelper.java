/*
 * startLocating first stores the first cached fix found among the enabled providers, so readers
 * get a position at once. It then asks the network provider, or GPS when network is off, for one
 * fresh fix, delivered on the main looper. Both paths end in store, which writes the coordinates
 * into four static holders, and a later fix overwrites an earlier one.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device's position with the platform's location service: the last known fix at once,
 * then one fresh fix from the network (or GPS) provider. Each fix is stored where the screens read
 * it (AppConstants, LocationCache, LocationState). Without the location permission nothing happens.
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static void startLocating(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // Providers are tried in the order returned, and the break keeps the first non-null
            // fix, not the newest.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    store(last);
                    break;
                }
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            // When network is off, GPS is checked again here, so with neither provider on no
            // request is made.
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        store(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException ignored) {
        }
    }

    static void store(Location location) {
        // The chained assignment writes one double to every holder, so all of them get the same
        // value in one step.
        AppConstants.latitude = AppConstants.LAT = LocationCache.lat = LocationState.latitude = location.getLatitude();
        AppConstants.longitude = AppConstants.LNG = LocationCache.lng = LocationState.longitude = location.getLongitude();
    }
}
