package com.obronix.common.serviceinfo.api;

/**
 * Server addresses by their urlKey, from the service-info list.
 */
public interface ServiceInfoService {
    String getUrl(String key);

    void init(String appKey, String publicUrl, String testUrl, String publicHost, String testHost, int isPublic);
}
