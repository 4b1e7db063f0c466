/*
 * Holds one mutable long version behind plain get and set methods; the shared instance comes from
 * getInstance through UserManagerFactory.
 */
package app.im.chat2;

import app.im2.LazySingleton;

public class SessionVersion {
    public static LazySingleton<SessionVersion> factory = new UserManagerFactory();
    public long       version;

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public static SessionVersion getInstance() {
        return factory.get();
    }
}
