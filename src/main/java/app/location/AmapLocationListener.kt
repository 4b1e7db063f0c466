package app.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.wellara.eos.basecomponent.location.QMapLocation
import app.login.LoginViewModel
import vendor.common.base.log.Logger
object AmapLocationListener : AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation?) {
        // A null location also takes the else branch and logs null codes.
        if (location != null && location.errorCode == 0) {
            //保存定位结果
            LoginViewModel.getInstance().setLocation(location)
            //上报
            QMapLocation.reqUpdataLocation(location.adCode).subscribe(LocationUploadSubscriber())
        } else {
            Logger.error("AmapError", "location Error, ErrCode:"
                    + location?.errorCode + ", errInfo:"
                    + location?.errorInfo)
        }
    }
}
