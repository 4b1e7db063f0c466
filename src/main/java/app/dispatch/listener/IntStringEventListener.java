/*
 * Callback for an int and a string; StringIntCallTask delivers its values here.
 */
package app.dispatch.listener;

public interface IntStringEventListener {
    void onIntStringEvent(int width, String errorMsg);
}
