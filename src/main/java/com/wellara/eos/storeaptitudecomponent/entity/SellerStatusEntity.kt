package com.wellara.eos.storeaptitudecomponent.entity

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 商家入驻状态 (see AptitudeDataSource.sellerStatus); url is set with the status that carries one.
 */
class SellerStatusEntity : ProguardKeep {
    var status: Int? = null
    var url: String? = null
}
