/*
 * Callback receiving a String and then an int through onIntString.
 */
package app.dispatch.listener;

/**
 * String,Int事件回调
 */
public interface IntStringListener {
    void onIntString(String errorMsg, int operationType);
}
