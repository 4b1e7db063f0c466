/*
 * Each method passes its arguments unchanged to the one AddBankCardDataSource held in bankInfo and
 * returns nothing.
 */
package com.wellara.eos.dorrorio.bankcard

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel

/**
 * Shared by AddBankCardActivity and ChooseBankActivity; results arrive through bankInfo.
 */
class AddBankCardViewModel : BaseViewModel() {

    val bankInfo = AddBankCardDataSource()

    fun requestBankList(name: String, type: Int) {
        bankInfo.requestBankList(name, type)
    }

    fun querySubBank(fullName: String, type: Int) {
        bankInfo.querySubBank(fullName, type)
    }

    /**
     * Province, city and district may be null and are passed on exactly as received.
     */
    fun addBankCard(cardNum: String, bankName: String, province: String?, city: String?, district: String?,
                    fullName: String, subBankCode: String, type: Int) {
        bankInfo.addBankCard(cardNum, bankName, province, city, district, fullName, subBankCode, type)
    }
}
