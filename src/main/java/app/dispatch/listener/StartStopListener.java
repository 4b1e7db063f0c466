package app.dispatch.listener;

/**
 * 开始/停止接口
 */
public interface StartStopListener{
    /**
     * 开始
     */
    void start();

    /**
     * 停止
     */
    void stop();
}
