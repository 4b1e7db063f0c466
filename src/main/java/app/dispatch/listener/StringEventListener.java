/*
 * Single callback taking an int event type and a string message.
 */
package app.dispatch.listener;

public interface StringEventListener {
    void onStringEvent(int eventType, String message);
}
