/*
 * Holds a pay order reply, made of an order type and a nested order record whose strings default
 * to empty, and checks whether that record is complete.
 */
package com.wellara.eos.basecomponent.pay

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.obronix.common.login.entities.BaseModel

class WxPayModel: BaseModel() {

    var order_data: WxPayOrderModel? = null

    var order_type: Int = 0

    /**
     * Returns false if order_type is 0, order_data is null, or any of app_id, partnerid, prepayid,
     * noncestr, timestamp, sign or buz_id is empty; order_id and packageValue are not checked.
     */
    fun isAvailable(): Boolean {

        if (order_type == 0) {
            return false
        }

        val data = order_data ?: return false
        if (data.app_id.isEmpty()) {
            return false
        }

        if (data.partnerid.isEmpty()) {
            return false
        }

        if (data.prepayid.isEmpty()) {
            return false
        }

        if (data.noncestr.isEmpty()) {
            return false
        }

        if (data.timestamp.isEmpty()) {
            return false
        }

        if (data.sign.isEmpty()) {
            return false
        }

        if (data.buz_id.isEmpty()) {
            return false
        }

        return true
    }

    class WxPayOrderModel: ProguardKeep {
        var order_id: String = ""
        var app_id: String = ""
        var partnerid: String = ""
        var prepayid: String = ""
        var packageValue: String = ""
        var noncestr: String = ""
        var timestamp: String = ""
        var sign: String = ""
        var buz_id: String = ""
    }
}
