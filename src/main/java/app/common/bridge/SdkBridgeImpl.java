/*
 * Sends each call to the AtomManager singleton.
 */
package app.common.bridge;

import android.content.Context;

import base.atom.AtomManager;

public class SdkBridgeImpl implements SdkBridge  {
    @Override
    public AtomManager.Editor getSdkHandle() {
        return AtomManager.getInstance().edit();
    }

    @Override
    public void init(Context app) {
        AtomManager.getInstance().init(app);
    }

    @Override
    public void updateSession(String uid, String session) {
        // A fresh editor writes the user and session, and they take effect at apply();
        // String.valueOf turns a null uid into the text "null".
        AtomManager.getInstance().edit()
                .setUser(String.valueOf(uid), session)
                .apply();
    }
}
