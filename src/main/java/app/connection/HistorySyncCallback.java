/*
 * Completion callback for sendSyncHistory that only logs the outcome under the facade's tag; on
 * failure the code is dropped and the throwable, possibly null, is logged.
 */
package app.connection;

import android.support.annotation.Nullable;

import vendor.common.base.log.Logger;
import app.longconn.session.Session;

public class HistorySyncCallback implements Session.SendCallback {
    public final ConnFacade facade;

    public HistorySyncCallback(ConnFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onFail(int code, @Nullable Throwable e) {
        Logger.error("InKeConnFacade", "syncHistoryMsg send failed", e);
    }

    @Override
    public void onSuccess() {
        Logger.info("InKeConnFacade", "syncHistoryMsg send success");
    }

}
