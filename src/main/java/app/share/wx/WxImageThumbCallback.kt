/*
 * Builds a WeChat timeline image share once the thumbnail has been compressed. The full bitmap
 * becomes a WXImageObject, the compressed bytes become the thumbnail, and the controller sends the
 * request.
 */
package app.share.wx

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import rx.functions.Action1

/**
 * FileName: WxImageThumbCallback
 */
class WxImageThumbCallback(val outer:ShareBitmapLoadListener,val bitmap: Bitmap) : Action1<ByteArray?> {
    override fun call(thumbData: ByteArray?) {
        // Loading ends first, and thumbData goes into the message as received, null included.
        outer.controller.setLoading(false)
        val wxImageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = wxImageObject
        wxMediaMessage.thumbData = thumbData
        val req = SendMessageToWX.Req()
        req.message = wxMediaMessage
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        outer.controller.sendToWx(req)
    }
}
