package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.update.UpdateHelper;

import base.log.Logger;

import o.d.b_2;
import o.d.c_2;

public final class ApkInstallAction implements b_2<Boolean> {
    public final Context context;

    public final String filePath;
    public final c_2 callback;

    public ApkInstallAction(Context context, String filePath, c_2 callback) {
        this.context = context;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void call(Boolean installAllowed) {
        // Without permission the callback still runs, with false and a null Intent, so callbacks
        // must accept a null Intent.
        if (installAllowed) {
            UpdateHelper.installApkDirect(context, filePath, callback);
        } else {
            Logger.log("EosUpdate", "no install apk permission");
            callback.a(false, null);
        }
    }
}
