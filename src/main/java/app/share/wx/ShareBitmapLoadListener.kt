/*
 * Fresco load callback for image shares. A null bitmap ends loading, reports error -5 and shows a
 * failure toast. Otherwise the bitmap is compressed with 30, and the result goes to
 * WxImageThumbCallback along with the original bitmap.
 */
package app.share.wx

import android.graphics.Bitmap
import app.util.ToastUtil
import app.image.FrescoLoader

/**
 * FileName: ShareBitmapLoadListener
 */
class ShareBitmapLoadListener(val controller: DialogHelper) : FrescoLoader.BitmapCallback {

    override fun onBitmapLoaded(error: Int, bitmap: Bitmap?) {
        if (bitmap == null) {
            controller.setLoading(false)
            controller.reportError(-5)
            ToastUtil.show("获取分享图片失败")
            controller.setLoading(false)
            return
        }
        controller.compressBitmap(bitmap, 30,WxImageThumbCallback(this,bitmap))
    }
}
