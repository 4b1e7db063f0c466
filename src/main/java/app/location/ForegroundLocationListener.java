package app.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.wellara.eos.basecomponent.location.AMapService;

import g.b.a.b.e_2;

/**
 * 前台service定位类
 */
public class ForegroundLocationListener implements e_2 {
	/**
	 * The service is kept so this listener can stop its client and leave the foreground.
	 */
	public final AMapService service;
	
    public ForegroundLocationListener(AMapService service) {
		super();
		this.service = service;
	}

    /**
     * A zero from k() relays the fix, calls h() on the client and leaves the foreground. Null
     * results are ignored.
     */
    @Override
    public void a(AMapLocation loc) {
        if (null != loc) {
            // 高德定位回调
            if (loc.k() == 0) {
                LocationRelay.getCurrent().onLocation( loc);
                service.locationClient.h();
                service.stopForeground(true);
            } else {
            	// Once the count passes getInterval, failures stop the client the same way instead
            	// of being counted and logged.
            	if(AMapService.getCount(service)>AMapService.getInterval(service)){
            		service.locationClient.h();
            		service.stopForeground(true);
            		return;
            	}
            	AMapService.incrementCount(service);
                Log.e("AmapError", "location Error, ErrCode:"
                        + loc.k() + ", errInfo:" + loc.l());
            }

        }
    }

}
