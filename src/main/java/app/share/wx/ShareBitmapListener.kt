/*
 * Fresco load callback that passes the loaded bitmap, 128 and the given callback to
 * DialogHelper.compressBitmap, ignoring the error code.
 */
package app.share.wx

import android.graphics.Bitmap
import app.image.FrescoLoader
import rx.functions.Action1

/**
 * FileName: ShareBitmapListener
 */
class ShareBitmapListener(val controller: DialogHelper,val callback: Action1<ByteArray?>):FrescoLoader.BitmapCallback{

    override fun onBitmapLoaded(error: Int, bitmap: Bitmap) {
        controller.compressBitmap(bitmap,128,callback)
    }
}
