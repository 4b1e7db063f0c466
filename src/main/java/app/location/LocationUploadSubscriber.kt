package app.location

import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.RspNvwaDefault
import vendor.common.base.log.Logger
import rx.Subscriber

class LocationUploadSubscriber : Subscriber<RspNvwaDefault<BaseModel>>(){

    /**
     * Only the success flag is logged; completion and errors are dropped.
     */
    override fun onNext(baseModelRspNvwaDefault: RspNvwaDefault<BaseModel>) {
        Logger.info("uploadLocation()", "resp success== " + baseModelRspNvwaDefault.isSuccess)
    }

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
    }
}
