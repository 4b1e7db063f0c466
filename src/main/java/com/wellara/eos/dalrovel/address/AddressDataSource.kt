/*
 * Loads region names for an address picker into four LiveData holders, one per level. The
 * province, city and district loaders all send the same region-list request, which regionList
 * builds from the given province and city. They differ only in the callback attached with
 * doOnNext, each of which is handed this data source, and in the tag given to the
 * DefaultSubscriber. The street level sends no request.
 */
package com.wellara.eos.dalrovel.address

import android.arch.lifecycle.MutableLiveData
import app.address.callback.CityLoadCallback
import app.address.callback.DistrictLoadCallback
import app.address.callback.ProvinceLoadCallback
import app.api.ApiNames
import app.api.RequestHelper
import app.api.Resource
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.Observable

/**
 * 地区列表：省、市、区县逐级请求，每级结果放入对应的 LiveData。
 */
class AddressDataSource {

    /**
     * Only streetData is written inside this class; the other three are public on the instance
     * that the load callbacks receive.
     */
    val provinceData = MutableLiveData<Resource<List<String>>>()
    val cityData = MutableLiveData<Resource<List<String>>>()
    val districtData = MutableLiveData<Resource<List<String>>>()
    val streetData = MutableLiveData<Resource<List<String>>>()

    private fun regionList(province: String, city: String): Observable<RspNvwaDefault<AddressEntity>> {
        val param = RegionListParam()
        param.province = province
        param.city = city
        // The request's endpoint comes from the annotation on RegionListParam, and the response is
        // parsed as AddressEntity.
        return RequestHelper.get(param, RspNvwaDefault(AddressEntity::class.java), 0.toByte())
    }

    fun loadProvinceList(province: String, city: String) {
        regionList(province, city).doOnNext(ProvinceLoadCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<AddressEntity>>("loadProvinceList"))
    }

    fun loadCityList(province: String, city: String) {
        regionList(province, city).doOnNext(CityLoadCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<AddressEntity>>("loadCityList"))
    }

    fun loadDistrictList(province: String, city: String) {
        regionList(province, city).doOnNext(DistrictLoadCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<AddressEntity>>("loadDistrictList"))
    }

    /**
     * The region list ends at districts (AddressEntity has no street level), so the street list is
     * always empty and the picker finishes at the district.
     */
    fun loadStreetList(province: String, city: String, district: String) {
        // Setting value directly, rather than posting it, needs the main thread, and observers see
        // the empty list at once.
        streetData.value = Resource.success(ArrayList<String>())
    }

    /**
     * Each load fills both fields from its arguments before sending, so these empty defaults never
     * go out as they are.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_RESOURCE_WITHDRAW_REGION_LIST)
    private class RegionListParam : NvwaParamEntity() {
        var province: String = ""
        var city: String = ""
    }
}
