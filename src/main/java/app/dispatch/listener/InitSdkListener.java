/*
 * Reports the integer result of SDK initialization through onInitSDK.
 */
package app.dispatch.listener;

/**
 * 初始化回调
 */
public interface InitSdkListener {
    void onInitSDK(int ret);
}
