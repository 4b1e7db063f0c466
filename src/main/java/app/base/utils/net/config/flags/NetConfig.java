package app.base.utils.net.config.flags;

/**
 * Network switches.
 */
public class NetConfig {
    /**
     * 使用线程池处理接口请求
     */
    public static boolean useThreadPool = true;
}
