/*
 * Rx OnSubscribe that loads the ChinaModel through CityDataLoader on the subscribing thread and
 * emits it with onNext, loading it again for each subscriber.
 */
package app.store

import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel
import app.citypicker.CityDataLoader
import rx.Observable
import rx.Subscriber

class ChinaModelSource : Observable.OnSubscribe<ChinaModel> {
    override fun call(subscriber: Subscriber<in ChinaModel>) {
        subscriber.onNext(CityDataLoader.loadChinaModel())
    }

    companion object {
        @JvmField
        val instance = ChinaModelSource()
    }
}
