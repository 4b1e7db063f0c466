/*
 * Rx map step that compresses the bitmap given at construction at the stored quality, ignoring the
 * bitmap passed into call.
 */
package app.share.wx

import android.graphics.Bitmap
import app.image.BitmapUtil
import rx.functions.Func1

/**
 * FileName: BitmapCompressFunc
 */
class BitmapCompressFunc(private val bitmap: Bitmap, private val quality: Int) : Func1<Bitmap, ByteArray> {
    override fun call(bitmap: Bitmap?): ByteArray {
        return BitmapUtil.compress(this.bitmap, quality)
    }
}
