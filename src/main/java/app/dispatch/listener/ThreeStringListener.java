/*
 * Callback taking an int code and two strings; ThreeArgStringCallTask invokes it.
 */
package app.dispatch.listener;

public interface ThreeStringListener {
    void onThreeStrings(int code, String first, String second);
}
