/*
 * Declares read access to the current user's id, session and login state.
 */
package app.common.bridge;

public interface UserInfo {
    long getUid();

    String getSession();

    boolean isLoggedIn();
}
