package com.obronix.common.serviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obronix.common.serviceinfo.model.ServiceInfoModel;

import app.config.AppConfig;
import app.serviceinfo.AppContextHolder;
import app.serviceinfo.ServiceInfoCache;
import app.serviceinfo.ServiceInfoJson;
import app.serviceinfo.ServiceInfoPrefs;
import base.core.utils.store.Stores;
import sdk.network.base.http.client.HttpClientHolder;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the service-info list (the address of each urlKey), merges it into the stored cache and
 * answers addresses from that cache.
 */
public class ServiceInfoManager {
    private static volatile ServiceInfoManager instance;

    public final ServiceInfoCache cache;

    public ServiceInfoManager(ServiceInfoCache cache) {
        this.cache = cache;
    }

    public static ServiceInfoManager getInstance() {
        if (instance == null) {
            synchronized (ServiceInfoManager.class) {
                if (instance == null) {
                    instance = new ServiceInfoManager(new ServiceInfoCache(new PrefsStringStore(
                            AppContextHolder.getAppContext().getSharedPreferences("nvwa_service_info_cache", Context.MODE_PRIVATE))));
                }
            }
        }
        return instance;
    }

    /**
     * The address of key, or an empty string while the list does not name it.
     */
    public String getUrl(String key) {
        return cache.getUrl(key);
    }

    /**
     * Fetches the list from the configured service-info URL of the current environment (the
     * app's own when none is configured) and merges it into the cache. Failures keep the cache.
     */
    public void refresh() {
        String url = ServiceInfoPrefs.getIsPublic() == 1 ? ServiceInfoPrefs.getPublicUrl() : ServiceInfoPrefs.getTestUrl();
        HttpUrl httpUrl = HttpUrl.parse(TextUtils.isEmpty(url) ? AppConfig.serviceInfoUrl : url);
        if (httpUrl == null) {
            return;
        }
        Request request = new Request.Builder().url(httpUrl.newBuilder()
                .addQueryParameter("app_key", ServiceInfoPrefs.getAppKey())
                .addQueryParameter("md5", cache.getMd5())
                .build()).build();
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            ServiceInfoModel model = ServiceInfoJson.parseServiceInfo(response.body().string());
            if (model != null && model.data != null && model.data.servers != null) {
                cache.updateModel(model);
            }
        } catch (Exception e) {
            // The cached list stays in use until a later refresh succeeds.
        }
    }

    /**
     * Keeps the cached list as one preference value.
     */
    static final class PrefsStringStore implements Stores.StringStore {
        private static final String KEY = "service_info";
        private final SharedPreferences prefs;

        PrefsStringStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public String read() {
            return prefs.getString(KEY, null);
        }

        @Override
        public void write(String value) {
            prefs.edit().putString(KEY, value).apply();
        }

        @Override
        public void clear() {
            prefs.edit().remove(KEY).apply();
        }
    }
}
