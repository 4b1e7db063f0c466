package com.wellara.eos.storeaptitudecomponent.entity

import com.quavatro.ingkee.base.utils.ProguardKeep
import java.io.Serializable

/**
 * 实名认证结果: is_cert 0 means not certified; cert_name and cert_no are the certified identity.
 * Serializable because it travels in fragment arguments.
 */
class CertResultEntity : Serializable, ProguardKeep {
    var is_cert: Int = 0
    var cert_name: String = ""
    var cert_no: String = ""
}
