package app.common.bridge;

import com.obronix.common.serviceinfo.api.ServiceInfoService;

import framework.locator.ServiceLocator;

/**
 * Forwards each call to the ServiceInfoService registered in ServiceLocator, which is looked up
 * again on every call.
 */
public class ServiceInfoBridgeImpl implements ServiceInfoBridge{
    @Override
    public void init(String appKey, String publicUrl, String testUrl, String publicHost, String testHost, int appExternalId) {
        ServiceLocator.getInstance().getService(ServiceInfoService.class).init(appKey, publicUrl, testUrl, publicHost, testHost, appExternalId);
    }

    @Override
    public String getUrl(String key) {
        return ServiceLocator.getInstance().getService(ServiceInfoService.class).getUrl(key);
    }
}
