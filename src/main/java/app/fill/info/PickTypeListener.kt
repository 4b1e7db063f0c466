/*
 * Handles a sheet click by requesting camera and storage permissions. The granted flag and the
 * clicked label go to PermissionCallback. The subscription is added to the fragment's container.
 */
package app.fill.info

import android.Manifest
import app.ui.dialog2.BottomSheetDialog2.ItemClickListener
import com.quavatro.ingkee.network.http.DefaultSubscriber

class PickTypeListener(var direction: Int,var fragment: FillCardFragment) : ItemClickListener{

    override fun onItemClick(t: String?) {
        // Needs the mRxPermissions that FillCardFragment creates in initViews.
        val subscription = fragment.mRxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .doOnNext(PermissionCallback(this,t))
                    .subscribe(DefaultSubscriber<Boolean>("prepare live"))
        fragment.compositeSubscription()!!.add(subscription)
    }
}
