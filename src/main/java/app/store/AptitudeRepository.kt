/*
 * Thin wrapper that forwards live data access and refresh requests to the AptitudeDataSource it
 * creates for itself.
 */
package app.store

import android.arch.lifecycle.MutableLiveData
import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource

class AptitudeRepository {
    var dataSource: AptitudeDataSource = AptitudeDataSource()

    fun getAptitudeLiveData(): MutableLiveData<AptitudeDataSource.AptitudeModel> {
        return dataSource.getAptitudeLiveData()
    }

    fun refresh() {
        dataSource.refresh()
    }
}
