package com.wellara.eos.dorrorio.bankcard

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 银行列表: origin_name holds the bank names; sub_bank_list the branches matching a full name.
 */
class BankInfoList : ProguardKeep {
    var origin_name: List<String>? = null
    var sub_bank_list: List<SubBank>? = null

    class SubBank : ProguardKeep {
        var full_name: String? = null
    }
}
