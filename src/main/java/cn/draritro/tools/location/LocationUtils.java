/*
 * Picks the freshest cached fix among the enabled location providers and formats it as text,
 * without asking for a new fix.
 */
package cn.draritro.tools.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * The newest last-known location of any provider as "latitude,longitude"; "" without a
     * location permission or a known location.
     */
    @SuppressLint("MissingPermission")
    public static String getLocations(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // Only enabled providers are listed; of their cached fixes, the one with the larger
            // getTime wins.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return "";
            }
            return best.getLatitude() + "," + best.getLongitude();
        } catch (Exception e) {
            return "";
        }
    }
}
