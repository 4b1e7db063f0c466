/*
 * Keeps one process-wide location callback in a static field and starts the foreground location
 * service that later delivers results to it. A later start or setCurrent call replaces the earlier
 * callback, so only the newest caller is notified.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.wellara.eos.basecomponent.location.AMapService;

public class LocationRelay {
    /**
     * Null until the first start or setCurrent call; the listener reads it through getCurrent
     * without a null check.
     */
    public static LocationCallback current;

    public static void startLocationService(Context context, LocationCallback callback) {
        ContextCompat.startForegroundService(context, new Intent(context, AMapService.class));
        current = callback;
    }
    
    public static LocationCallback getCurrent() {
        return current;
    }

    public static void setCurrent(LocationCallback callback) {
        current = callback;
    }

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }
}
