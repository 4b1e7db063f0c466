/*
 * Supplies a LazySingleton holder with new SessionVersion instances.
 */
package app.im.chat2;

import app.im2.LazySingleton;

public final class UserManagerFactory extends LazySingleton<SessionVersion> {

    @Override
    public SessionVersion create() {
        return new SessionVersion();
    }
}
