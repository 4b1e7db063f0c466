/*
 * Receives location results from the map SDK client inside the foreground location service. A
 * successful result goes to whichever callback LocationRelay currently holds, and then the client
 * and the foreground state are shut down. Failed results are logged and counted through static
 * helpers on the service. Once that count passes the service's interval value, the client is
 * stopped without relaying anything.
 */
package app.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.wellara.eos.basecomponent.location.AMapService;

import com.amap.api.location.AMapLocationListener;

/**
 * 前台service定位类
 */
public class ForegroundLocationListener implements AMapLocationListener {
	/**
	 * The service whose location client and foreground state this listener stops; it is also
	 * passed to the static count helpers.
	 */
	public final AMapService service;
	
    public ForegroundLocationListener(AMapService service) {
		super();
		this.service = service;
	}

    /**
     * A zero error code relays the fix, stops the client and leaves the foreground. Null
     * results are ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {
            // 高德定位回调
            if (loc.getErrorCode() == 0) {
                LocationRelay.getCurrent().onLocation( loc);
                service.locationClient.stopLocation();
                service.stopForeground(true);
            } else {
            	// The test is strictly greater-than. With count 3 and interval 3, that error is
            	// still counted and logged, and only the next one (count 4) stops the client.
            	if(AMapService.getCount(service)>AMapService.getInterval(service)){
            		service.locationClient.stopLocation();
            		service.stopForeground(true);
            		return;
            	}
            	AMapService.incrementCount(service);
                Log.e("AmapError", "location Error, ErrCode:"
                        + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
            }

        }
    }

}
