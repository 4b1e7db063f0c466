/*
 * Base type for a login flow; callers must be able to stop it.
 */
package app.login.service;

public abstract class LoginFlow {

    public abstract void stop();

}
