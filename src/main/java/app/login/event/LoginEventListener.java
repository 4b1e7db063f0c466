/*
 * Declares the four callbacks fired around login and logout.
 */
package app.login.event;

public interface LoginEventListener {

    void onLoginStart();

    void onLoginEnd();

    void onLogoutStart();

    void onLogoutEnd();
}
