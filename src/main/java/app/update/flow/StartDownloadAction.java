/*
 * Starts the service's download with the stored request parameters each time it is called. Its
 * Void input is ignored, so it can follow any step that returns Void.
 */
package app.update.flow;

import com.wellara.eos.basecomponent.update.UpdateService;
import com.quavatro.ingkee.network.download.param.ReqDonwloadParam;

import rx.functions.Action1;

public class StartDownloadAction implements Action1<Void> {
    public final UpdateService service;
    public final ReqDonwloadParam param;

    public StartDownloadAction(UpdateService service, ReqDonwloadParam param) {
        this.service = service;
        this.param = param;
    }

    @Override
    public void call(Void aVoid) {
        UpdateService.beginDownload(service, param);
    }
}
