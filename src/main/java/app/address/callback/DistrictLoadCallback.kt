/*
 * Stores a district lookup result on the data source: districtData becomes an error Resource when
 * the response, its result entity or that entity's district is null, and otherwise a success
 * carrying the district.
 */
package app.address.callback

import app.api.Resource
import com.wellara.eos.dalrovel.address.AddressDataSource
import com.wellara.eos.dalrovel.address.AddressEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

/**
 * 获取区或县的地址
 */
class DistrictLoadCallback(val dataSource: AddressDataSource): Action1<RspNvwaDefault<AddressEntity>> {

    override fun call(t: RspNvwaDefault<AddressEntity>?) {
        if (t == null || t.resultEntity == null || t.resultEntity!!.district == null) {
            dataSource.districtData.value = Resource.error("data=null", null)
            return
        }
        dataSource.districtData.value = Resource.success(t.resultEntity!!.district!!)
    }
}
