/*
 * Declares how service addresses are set up for an app key and how a URL is looked up by key.
 */
package app.common.bridge;

public interface ServiceInfoBridge {
    String getUrl(String key);

    void init(String appKey, String publicUrl, String testUrl, String publicHost, String testHost, int appExternalId);
}
