/*
 * Sends a WeChat webpage share once the thumbnail has been compressed. A null or empty thumbnail
 * reports error -5 and shows a failure toast. Otherwise the bytes become the message thumbnail,
 * and a session request tagged "webpage" is sent, addressed with the entity's open_id as
 * userOpenId. Loading is switched off on both branches.
 */
package app.share.wx

import app.util.ToastUtil
import com.wellara.eos.dalrovel.share.WxShareEntity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import rx.functions.Action1

/**
 * FileName: WxWebpageSendCallback
 * <p>
 *     发送web page 消息 的回调
 * </p>
 */
class WxWebpageSendCallback(val controller: DialogHelper,val message: WXMediaMessage, private val entity: WxShareEntity) : Action1<ByteArray?> {


    override fun call(thumbData: ByteArray?) {
        when {
            thumbData == null || thumbData.isEmpty() -> {
                controller.reportError(-5)
                ToastUtil.show("获取分享图片失败")
            }
            else -> {
                message.thumbData = thumbData
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = message
                req.scene = SendMessageToWX.Req.WXSceneSession
                req.userOpenId = entity.open_id

                controller.sendToWx(req)
            }
        }
        controller.setLoading(false)
    }
}
