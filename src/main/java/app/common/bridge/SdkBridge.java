/*
 * Declares the AtomManager editor handle, session updates and SDK setup from a Context.
 */
package app.common.bridge;

import android.content.Context;

import base.atom.AtomManager;

public interface SdkBridge {
    AtomManager.Editor getSdkHandle();

    void updateSession(String uid, String session);

    void init(Context app);
}
