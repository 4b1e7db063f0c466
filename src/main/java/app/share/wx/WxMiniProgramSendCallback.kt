/*
 * Finishes a WeChat mini-program share once its thumbnail has been compressed. A null or empty
 * thumbnail reports error -5 and shows a failure toast. Otherwise the thumbnail is attached, and
 * the message goes to a chat session under the transaction tag "miniProgram".
 */
package app.share.wx

import app.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import rx.functions.Action1

/**
 * FileName: WxMiniProgramSendCallback
 */
class WxMiniProgramSendCallback(val controller: DialogHelper,val message: WXMediaMessage) : Action1<ByteArray?> {

    override fun call(thumbData: ByteArray?) {
        when {
            thumbData == null || thumbData.isEmpty() -> {
                controller.reportError(-5)
                ToastUtil.show("获取分享图片失败")
            }
            else -> {
                message.thumbData = thumbData
                val req = SendMessageToWX.Req()
                req.transaction = "miniProgram"
                req.message = message
                req.scene = SendMessageToWX.Req.WXSceneSession
                controller.sendToWx(req)
            }
        }
        // Loading ends on both branches, after the send or after the error.
        controller.setLoading(false)
    }

}
