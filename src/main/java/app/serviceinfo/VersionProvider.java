package app.serviceinfo;

/**
 * 获取版本号的Provider
 */
public interface VersionProvider {

    /**
     * 获取版本号
     */
    int getVersion();
}
