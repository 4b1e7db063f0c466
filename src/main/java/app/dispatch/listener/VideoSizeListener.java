/*
 * Two callbacks: three ints through onVideoSize, or one through onCodeEvent.
 */
package app.dispatch.listener;

public interface VideoSizeListener {
    void onVideoSize(int ret , int eventType ,int status );
    void onCodeEvent(int code);
}
