/*
 * Receives the listener's answer for ConfigLoadTask: on code 0 the result string becomes the root
 * directory for BeautyManager.applyConfig, and any other code or error is ignored.
 */
package app.beauty;

import app.beauty.callback.DownloadListener;

// Result handler for ConfigLoadTask; applies the config on success.
public class ConfigLoadCallback implements DownloadListener {
    public final ConfigLoadTask task;

    public ConfigLoadCallback(ConfigLoadTask loadTask) { task = loadTask; }

    @Override
    public void onSuccess(int code, String result) {
        if (code == 0) {
            BeautyManager.loadConfig(task.manager, result);
        }
    }

    @Override
    public void onError(int code, int dataType, String msg) {}
}
