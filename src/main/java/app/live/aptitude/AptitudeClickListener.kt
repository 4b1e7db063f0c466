/*
 * Handles a click on one aptitude entry by its position. The storage entry requests read and write
 * external storage permissions through the owner fragment. Any other entry reports its position to
 * the owner's result callback, if one is set.
 */
package app.live.aptitude

import android.Manifest
import android.view.View
import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.Subscription

class AptitudeClickListener(
    val owner: AptitudeStateFragment,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val disposable: Subscription
        if (position == AptitudeDataSource.ItemPosition.storageItem()) {
            // Assumes the owner's rxPermissions and disposables are set. The subscription is kept
            // in the owner's disposables, and StoragePermissionListener receives each permission
            // result.
            disposable = owner.rxPermissions!!.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(StoragePermissionListener(this))
                .subscribe(DefaultSubscriber<Boolean>("prepare live"))
            val subscriptions = owner.disposables
            subscriptions!!.add(disposable)
        } else {
            val callback = owner.resultCallback
            callback?.onResult(position)
        }
    }
}
