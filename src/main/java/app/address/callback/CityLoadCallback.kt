/*
 * Stores a city lookup result on the data source: cityData becomes an error Resource when the
 * response, its result entity or that entity's city is null, and otherwise a success carrying the
 * city.
 */
package app.address.callback

import app.api.Resource
import com.wellara.eos.dalrovel.address.AddressDataSource
import com.wellara.eos.dalrovel.address.AddressEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 获取市的地址
 */
class CityLoadCallback(val dataSource: AddressDataSource): Action1<RspNvwaDefault<AddressEntity>> {

    override fun call(t: RspNvwaDefault<AddressEntity>?) {
        if (t == null || t.resultEntity == null || t.resultEntity!!.city == null) {
            dataSource.cityData.value = Resource.error("data=null", null)
            return
        }
        dataSource.cityData.value = Resource.success(t.resultEntity!!.city!!)
    }
}
