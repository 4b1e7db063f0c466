/*
 * Keeps one shared AMap location client and sends an area code to the server. uploadLocation
 * creates and starts the client once, and its fixes go to AmapLocationListener. cancel stops and
 * drops the client, so the next uploadLocation builds a new one. reqUpdataLocation puts an ad code
 * into a request whose URL NvwaURLBuilder builds from the USER_PROFILE_LOC_UPDATE key.
 */
package com.wellara.eos.basecomponent.location

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import app.location.AmapLocationListener
import app.serviceinfo.AppContextHolder
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import lib.network.http.RequestDispatcher
import rx.Observable

object QMapLocation {
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    @JvmStatic
    fun uploadLocation() {
        // While a client exists, repeat calls do nothing; only cancel clears it.
        if (mLocationClient != null) {
            return
        }
        mLocationClient = AMapLocationClient(AppContextHolder.getAppContext())
        mLocationOption = AMapLocationClientOption()

        mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

        mLocationOption?.setNeedAddress(true)

        // AMap takes the interval in milliseconds: 1 * 60 * 1000 = 60000, one fix per minute.
        mLocationOption?.setInterval(1 * 60 * 1000L)

        mLocationOption?.setMockEnable(true)

        mLocationClient?.setLocationOption(mLocationOption)

        mLocationClient?.startLocation()

        mLocationClient?.setLocationListener(AmapLocationListener)
    }
    @JvmStatic
    fun cancel() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        // mLocationOption is kept, but uploadLocation replaces it when it rebuilds the client.
        mLocationClient = null
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "USER_PROFILE_LOC_UPDATE")
    class ReqUpdataLocationParam(
            var ad_code: String?
    ) : NvwaParamEntity()

    fun reqUpdataLocation(adCode: String?): Observable<RspNvwaDefault<BaseModel>> {
        val param = ReqUpdataLocationParam(adCode)
        val rnd = RspNvwaDefault(BaseModel::class.java)
        // 最后一个参数为不使用缓存
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext())
                .get(param, rnd, null, 0.toByte())
    }
}
