/*
 * Deletes the downloaded package file it receives and returns null, which matches the Void input
 * that StartDownloadAction takes.
 */
package app.update.flow;

import android.util.Log;

import com.wellara.eos.basecomponent.update.UpdateService;

import app.util.FileUtils;

import java.io.File;

import rx.functions.Func1;

/**
 * 清除下载的apk
 *
 */
public class DeleteApkAction implements Func1<File, Void> {
    public final UpdateService service;

    public DeleteApkAction(UpdateService service) {
        this.service = service;
    }

    @Override
    public Void call(File file) {
        Log.d("EosUpdate", "delete apk");
        FileUtils.delete(file, false);
        return null;
    }
}
