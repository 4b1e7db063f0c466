package app.live.aptitude

import android.Manifest
import android.view.View
import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource
import com.quavatro.ingkee.network.http.DefaultSubscriber
import o.Pa

class AptitudeClickListener(
    val owner: AptitudeStateFragment,
    val position: Int
) : View.OnClickListener {

    /**
     * The storage item first requests read and write storage permission. Any other position goes
     * straight to the owner's resultCallback, and nothing happens if that is null.
     */
    override fun onClick(view: View) {
        val disposable: Pa
        if (position == AptitudeDataSource.ItemPosition.storageItem()) {
            disposable = owner.rxPermissions!!.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .c(StoragePermissionListener(this))
                .a(DefaultSubscriber<Boolean>("prepare live"))
            // The permission request is kept in the owner's subscriptions. Both that and
            // rxPermissions must be non-null here.
            val subscriptions = AptitudeStateFragment.getSubscriptions(owner)
            subscriptions!!.a(disposable)
        } else {
            val callback = owner.resultCallback
            callback?.onResult(position)
        }
    }
}
