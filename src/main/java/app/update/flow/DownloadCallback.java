package app.update.flow;

import com.wellara.eos.basecomponent.update.UpdateService;

import lib.network.download.DownloadListener;
import lib.network.download.DownloadTask;

/**
 * 下载回调
 *
 */
public class DownloadCallback extends DownloadListener {
    /**
     * Every download event is forwarded to this service through UpdateService.postMessage.
     */
    public final UpdateService service;

    public DownloadCallback(UpdateService service) {
        super();
        this.service = service;
    }

    /**
     * Callbacks map to message codes: start 1, progress 2, finish 3, error 4. A null url or task
     * sends nothing.
     */
    @Override
    public void onStart(String url) {
        if (url != null) {
            UpdateService.postMessage(service, 1, null);
        }
    }

    @Override
    public void onProgress(DownloadTask task) {
        if (task != null) {
            UpdateService.postMessage(service, 2, task);
        }
    }

    @Override
    public void onFinish(DownloadTask task) {
        if (task != null) {
            UpdateService.postMessage(service, 3, task);
        }
    }

    @Override
    public void onError(DownloadTask task, String url, Exception e) {
        // The exception and url are not forwarded; only the task goes with code 4.
        if (task != null) {
            UpdateService.postMessage(service, 4, task);
        }
    }
}
