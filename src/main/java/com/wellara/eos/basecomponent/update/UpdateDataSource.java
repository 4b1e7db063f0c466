/*
 * Asks the server whether a newer app version exists. checkUpdate sends a GET request whose
 * endpoint comes from the annotation on the empty parameter class. The reply is parsed into an
 * UpdateModel, and the caller's listener is handed to an UpdateCheckSubscriber along with it.
 */
package com.wellara.eos.basecomponent.update;

import com.quavatro.ingkee.network.http.param.ParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.RequestHelper;
import app.update.flow.UpdateAvailableListener;
import app.update.flow.UpdateCheckSubscriber;
import com.obronix.common.network.annotation.RequestConfig;

public class UpdateDataSource {

    public void checkUpdate(UpdateAvailableListener listener) {
        RequestHelper.get(
                new RequestCheckUpdateParam(),
                new RspNvwaDefault(UpdateModel.class),
                (byte) 0
        ).subscribe(new UpdateCheckSubscriber(this, listener));
    }

    /**
     * The class has no fields, so the request carries only what the URL builder adds; the endpoint
     * lives only in this annotation.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, url = "https://api.liveshow.example/api/v1/controlcenter/app/version/check")
    private static class RequestCheckUpdateParam extends ParamEntity {
        public RequestCheckUpdateParam() {
        }
    }
}
