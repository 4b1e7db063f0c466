package app.update.flow;

import android.content.Context;

import com.wellara.eos.basecomponent.update.UpdateHelper;

import vendor.common.base.log.Logger;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Reacts to an install-permission result. When the result is true, it installs the package at
 * filePath directly and passes callback on to that install; when it is false, it logs the denial
 * and reports failure itself.
 */
public final class ApkInstallAction implements Action1<Boolean> {
    public final Context context;

    public final String filePath;
    public final Action2 callback;

    public ApkInstallAction(Context context, String filePath, Action2 callback) {
        this.context = context;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void call(Boolean installAllowed) {
        if (installAllowed) {
            UpdateHelper.installApkDirect(context, filePath, callback);
        } else {
            Logger.log("EosUpdate", "no install apk permission");
            // A denial is reported as false with a null intent, so the caller sees a failure
            // without an intent.
            callback.call(false, null);
        }
    }
}
