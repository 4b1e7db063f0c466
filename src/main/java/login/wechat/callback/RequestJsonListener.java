/*
 * Receives a request task's parsed result or failure, tagged with its request type.
 */
package login.wechat.callback;

/**
 * 回调函数，用于监听数据状态并返回结果
 */
public interface RequestJsonListener {

	public void onProgress(int requestType);

	public void onJsonResult(Object result, int requestType);

	public void onError(int requestType);
}
