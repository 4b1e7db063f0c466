/*
 * Callback taking an int event type and a message; TwoArgCallTask invokes it.
 */
package app.dispatch.listener;

public interface IntStringCallback {
    void onIntStringResult(int eventType, String message);
}
