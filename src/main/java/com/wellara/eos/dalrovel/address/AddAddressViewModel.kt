/*
 * Forwards each step of an address lookup (province, city, district, street) to a single
 * AddressDataSource, passing the parent selections known at that step.
 */
package com.wellara.eos.dalrovel.address

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel

class AddAddressViewModel : BaseViewModel() {
    val addressDataSource: AddressDataSource = AddressDataSource()

    /**
     * 提供省份列表
     */
    fun getProvinceList(){
        // Provinces have no parent level, so both parent arguments are empty strings.
        addressDataSource.loadProvinceList("","")
    }

    fun getCityList(province:String){
        // Only the province is known at this step, so the second argument is left empty.
        addressDataSource.loadCityList(province,"")
    }

    fun getDistrictList(province:String,city:String){
        addressDataSource.loadDistrictList(province,city)
    }

    fun getStreetList(province:String,city:String,district:String){
        addressDataSource.loadStreetList(province,city,district)
    }


}
