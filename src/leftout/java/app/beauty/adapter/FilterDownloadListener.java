/*
 * Hands a successful download of type 0 to FilterTab.onResourceDownloaded for the holder's tab.
 * Successes of any other type are ignored, and errors are only logged.
 */
package app.beauty.adapter;

import android.util.Log;

import torviNor.beauty.ui.FilterTab;

import app.beauty.callback.DownloadListener;

public class FilterDownloadListener implements DownloadListener {
    public final TabHolder tabHolder;

    public FilterDownloadListener(TabHolder holder) {
        this.tabHolder = holder;
    }

    @Override
    public void onSuccess(int type, String path) {
        if (type == 0) {
            // The holder's tab field is read when the callback fires, not when the listener is
            // built.
            FilterTab.onResourceDownloaded(tabHolder.tab, path);
        }
    }

    @Override
    public void onError(int type, int errorCode, String errorMessage) {
        Log.e("startSend", "lisi  bridge onError");
    }
}
