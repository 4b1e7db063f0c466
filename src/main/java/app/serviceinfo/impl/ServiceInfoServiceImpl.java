/*
 * Implements ServiceInfoService by storing the init settings in ServiceInfoPrefs and reading
 * addresses from the ServiceInfoManager singleton. init writes every setting and passes the app
 * key to NetworkCommonStorage before starting periodic refresh, so the values are already in the
 * prefs when refreshing begins.
 */
package app.serviceinfo.impl;

import com.obronix.common.network.api.NetworkCommonStorage;
import com.obronix.common.serviceinfo.ServiceInfoManager;
import com.obronix.common.serviceinfo.api.ServiceInfoService;

import app.serviceinfo.ServiceInfoPrefs;
import app.serviceinfo.ServiceInfoRefresher;

/**
 * 服务地址动态化
 */
public class ServiceInfoServiceImpl implements ServiceInfoService {

    /**
     * 通过key值获取动态化的服务地址值
     *
     * @param key 各个服务地址的唯一KEY
     */
    @Override
    public String getUrl(String key) {
        String url = ServiceInfoManager.getInstance().getUrl(key);
        return url;
    }

    @Override
    public void init(String appKey, String publicUrl, String testUrl, String publicHost, String testHost,int isPublic) {

        ServiceInfoPrefs.setAppKey(appKey);
        ServiceInfoPrefs.setPublicUrl(publicUrl);
        ServiceInfoPrefs.setTestUrl(testUrl);

        ServiceInfoPrefs.setPublicHost(publicHost);
        ServiceInfoPrefs.setTestHost(testHost);

        ServiceInfoPrefs.setIsPublic(isPublic);

        NetworkCommonStorage.setAppKey(appKey);
        // Each call creates a new refresher and starts another periodic schedule.
        new ServiceInfoRefresher(ServiceInfoManager.getInstance()).startPeriodicRefresh();
    }
}
