/*
 * Stores a province lookup result on the data source: provinceData becomes an error Resource when
 * the response, its result entity or that entity's province is null, and otherwise a success
 * carrying the province.
 */
package app.address.callback

import app.api.Resource
import com.wellara.eos.dalrovel.address.AddressDataSource
import com.wellara.eos.dalrovel.address.AddressEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 获取省的地址
 */
class ProvinceLoadCallback(val dataSource: AddressDataSource): Action1<RspNvwaDefault<AddressEntity>> {

    override fun call(t: RspNvwaDefault<AddressEntity>?) {
        if (t == null || t.resultEntity == null || t.resultEntity!!.province == null) {
            dataSource.provinceData.value = Resource.error("data=null", null)
            return
        }
        dataSource.provinceData.value = Resource.success(t.resultEntity!!.province!!)
    }
}
