/*
 * Receives the result of an update check and passes the model to the listener only when it
 * describes a newer version. Errors are only logged, and completion does nothing.
 */
package app.update.flow;

import com.wellara.eos.basecomponent.update.UpdateDataSource;
import com.wellara.eos.basecomponent.update.UpdateModel;
import com.obronix.common.network.api.RspNvwaDefault;

import app.util.VersionCodes;
import vendor.common.base.log.Logger;

import rx.Observer;

/**
 * 检查版本,收到更新对象
 *
 */
public class UpdateCheckSubscriber implements Observer<RspNvwaDefault<UpdateModel>> {
    public final UpdateDataSource dataSource;
    public final UpdateAvailableListener listener;

    public UpdateCheckSubscriber(UpdateDataSource checker, UpdateAvailableListener listener) {
        this.dataSource = checker;
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("EosUpdate", "onError：" + e.getMessage());
    }

    @Override
    public void onNext(RspNvwaDefault<UpdateModel> resp) {
        // A null or unsuccessful response is dropped without logging, unlike an unusable model
        // below.
        if (resp == null || !resp.isSuccess()) return;
        UpdateModel model = resp.getResultEntity();
        if (model == null || !model.isAvailable()) {
            Logger.log("EosUpdate", "updateModel unavailable");
            return;
        }
        int onlineCode = VersionCodes.fromName(model.version);
        int localCode = VersionCodes.current();
        // 小于线上版本才是新版本需要升级
        if (onlineCode <= localCode) {
            return;
        }

        UpdateAvailableListener listener = this.listener;
        // When the listener is null, the check ends without any effect.
        if (listener != null) {
            listener.onUpdateAvailable(model);
        }
    }
}
