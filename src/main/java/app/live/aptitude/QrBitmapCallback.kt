/*
 * Stores the loaded QR bitmap, which may be null, in the fragment, then shows it in the QR view.
 * requireView throws if the fragment's view is gone by then.
 */
package app.live.aptitude

import android.graphics.Bitmap
import app.image.FrescoLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.storeaptitudecomponent.R

class QrBitmapCallback(val fragment: AptitudeStateFragment) : FrescoLoader.BitmapCallback {

    override fun onBitmapLoaded(requestCode: Int, item: Bitmap?) {
        fragment.qrBitmap = item

        val mvQrcode = fragment.requireView().findViewById<SimpleDraweeView>(R.id.aptitude_state_qrccode)
        mvQrcode.setImageBitmap(fragment.qrBitmap)
    }
}
