/*
 * Receives an int code and two strings; ResponseTask passes its stored values here.
 */
package app.dispatch.listener;

public interface ResponseListener {
    void onResponse(int code, String first, String second);
}
