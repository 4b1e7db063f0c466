package app.common.bridge;

import com.obronix.common.serviceinfo.api.ServiceInfoService;

import service.registry.ServiceRegistry;

/**
 * Forwards each call to the ServiceInfoService registered in ServiceRegistry, which is looked up
 * again on every call.
 */
public class ServiceInfoBridgeImpl implements ServiceInfoBridge{
    @Override
    public void init(String appKey, String publicUrl, String testUrl, String publicHost, String testHost, int appExternalId) {
        ServiceRegistry.getInstance().get(ServiceInfoService.class).init(appKey, publicUrl, testUrl, publicHost, testHost, appExternalId);
    }

    @Override
    public String getUrl(String key) {
        return ServiceRegistry.getInstance().get(ServiceInfoService.class).getUrl(key);
    }
}
