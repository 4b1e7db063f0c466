/*
 * Declares how a long-lived connection is set up, then started for a user and stopped.
 */
package app.common.bridge;

import android.app.Application;

public interface LongConnectionBridge {
    void initConnection(Application app, String appKey, long connectionSession, String host);

    void startConnection(long userId);

    void stopConnection();
}
