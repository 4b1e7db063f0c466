/*
 * Receives a count of unread messages, from a one-off query or an observer.
 */
package app.im.callback;

public interface UnreadCountCallback {
    void onUnreadCount(int unreadCount);
}
