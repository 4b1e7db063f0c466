/*
 * Generic outcome listener reporting success, failure with code, count and data, or cancellation.
 */
package app.login.service;

/**
 * 回调接口.
 */
public interface LoginCallback<T, E> {

    void onSuccess(String resultCode, T result);

    void onFail(String failCode, int num, E userData);

    void onCancel();
}
