/*
 * Shows a bottom sheet that shares a live item to WeChat, either as a mini-program card or as a
 * web page. Tapping either icon asks ShareViewModel for share data, using the logged-in uid plus
 * the live id and share type taken from the fragment arguments. The observer in initData hands
 * each successful response to deWxShare. deWxShare creates the WeChat API on first use, checks
 * that the app is installed and picks the message builder from the entity's share_type. Both
 * builders wait for an asynchronous thumbnail before doShare sends the request, closes the dialog
 * and records a tracking event.
 */
package com.wellara.eos.dalrovel.share

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.serviceinfo.AppContextHolder
import app.util.ContextUtils
import com.basekit.core.base.ui.utils.ImageLoader
import vendor.common.base.log.Logger
import app.base.fragment.BaseBottomSheetDialog
import com.wellara.eos.basecomponent.data.Resource
import com.wellara.eos.basecomponent.image.BitmapUtil
import com.wellara.eos.basecomponent.stat.core.TrackManager
import app.util.ToastUtil
import com.wellara.eos.basecomponent.track.code.TrackZttShareResult
import app.login.LoginViewModel
import com.wellara.eos.dalrovel.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareViewDialogFragment : BaseBottomSheetDialog<ShareViewModel>() {

    var mLiveId: String? = null
    /**
     * Filled in onCreate from the arguments, so it is null only when the fragment has no arguments
     * at all.
     */
    var mShareType: Int? = 0
    /**
     * Created once by createWxApi and reused by later share attempts from the same dialog.
     */
    var mWxApi: IWXAPI? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun initData() {
        // The observer is tied to this fragment's lifecycle, and every response with data starts
        // exactly one share attempt.
        viewModel.repository.wxShareData.observe(this, Observer<Resource<WxShareEntity>> {
            if (it?.data != null) {
                deWxShare(it.data!!)
                operationLog("get wx share data success")
            } else {
                errorLog(ERROR_NO_DATA)
            }
        })
    }

    override fun getSheetHeight(): Int {
        // Converts 146.5 dp to pixels, so a screen density of 2.0 gives roughly 293 px.
        return ContextUtils.dp2px(context, 146.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments survive recreation, so reading them here keeps the ids that
        // newInstance stored.
        mLiveId = arguments?.getString(ARG_LIVE_ID)
        mShareType = arguments?.getInt(ARG_SHARE_TYPE)
        operationLog("create share dialog")
    }

    override fun createViewModel(): ShareViewModel {
        return ViewModelProviders.of(this).get(ShareViewModel::class.java)
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        // Both icons send the same request, and the server's share_type decides the message kind,
        // not the icon that was tapped.
        rootView?.findViewById<ImageView>(R.id.iv_small_app)?.setOnClickListener {
            getWxShareData()
        }
        rootView?.findViewById<ImageView>(R.id.iv_we_chat)?.setOnClickListener {
            getWxShareData()
        }
    }

    private fun getWxShareData() {
        viewModel.requestWxShareData(LoginViewModel.getInstance().userLiveData.value?.uid.toString(), mLiveId!!, mShareType!!)
        operationLog("get wx share data")
    }

    private fun deWxShare(entity: WxShareEntity) {
        // Returns at once if the API already exists, and leaves it null if the package lookup
        // fails.
        createWxApi()
        if (mWxApi == null) {
            errorLog(ERROR_API_NULL)
            return
        }
        if (!mWxApi!!.isWXAppInstalled) {
            ToastUtil.show("您还没有安装微信")
            errorLog(ERROR_NOT_INSTALLED)
            return
        }

        // A share_type of 1 builds a mini-program card and 2 builds a web page. Any other value
        // only shows a toast, and the dialog stays open.
        when (entity.share_type) {
            1 -> shareWXMiniApp(entity)
            2 -> shareWebPage(entity)
            else -> {
                errorLog(ERROR_UNSUPPORTED_TYPE)
                ToastUtil.show("暂不支持该类型的分享")
            }
        }

    }

    private fun shareWebPage(entity: WxShareEntity) {
        operationLog("shareWebPage")
        val webPage = WXWebpageObject()
        webPage.webpageUrl = entity.webpageurl
        val message = WXMediaMessage(webPage)
        message.title = entity.title
        message.description = entity.desc
        // The request is built only inside the thumbnail callback. A null or empty thumbnail stops
        // the share here, and the dialog stays open.
        getThumb(entity.thumbdata) {
            if (it == null || it.isEmpty()) {
                errorLog(ERROR_THUMB_FAILED)
                ToastUtil.show("获取分享图片失败")
                return@getThumb
            }
            message.thumbData = it
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = message
            // WXSceneSession好友 WXSceneTimeline 朋友圈 WXSceneFavorite 收藏
            req.scene = SendMessageToWX.Req.WXSceneSession
            // Only the web-page request sets the receiver's open id from the entity.
            req.userOpenId = entity.open_id
            doShare(req)
        }
    }

    private fun shareWXMiniApp(entity: WxShareEntity) {
        operationLog("shareWXMiniApp")
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = entity.webpageurl // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = entity.username // 小程序原始id
        miniProgramObj.path = entity.path //小程序页面路径
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = entity.title // 小程序消息title
        msg.description = entity.desc // 小程序消息desc
        // Uses the same thumbnail gate as shareWebPage before the request is built.
        getThumb(entity.thumbdata) {
            if (it == null || it.isEmpty()) {
                errorLog(ERROR_THUMB_FAILED)
                ToastUtil.show("获取分享图片失败")
                return@getThumb
            }
            msg.thumbData = it // 小程序消息封面图片，小于128k
            val req = SendMessageToWX.Req()
            req.transaction = "miniProgram"
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession// WXSceneSession  = 会话, WXSceneTimeline  = 朋友圈,  WXSceneFavorite = 收藏
            doShare(req)
        }
    }

    private fun createWxApi() {
        if (mWxApi != null) return
        try {
            val appInfo: ApplicationInfo = AppContextHolder.getAppContext().packageManager
                    .getApplicationInfo(AppContextHolder.getAppContext().packageName, PackageManager.GET_META_DATA)
            // The app id comes from the manifest meta-data entry WX_APP_ID.
            val appId = appInfo.metaData.getString("WX_APP_ID")
            mWxApi = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), appId, true)
            // Registers the same app id with WeChat before any sendReq call uses this instance.
            mWxApi?.registerApp(appId)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun doShare(req: SendMessageToWX.Req) {
        // Stays null when mWxApi is null or sendReq throws, and both cases are logged as
        // ERROR_SEND_FAILED.
        var succ: Boolean? = null
        try {
            succ = mWxApi?.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        if (succ == null || !succ) {
            errorLog(ERROR_SEND_FAILED)
        }
        // Closing the dialog and firing the tracking event happen whether or not the send
        // succeeded.
        closeDialog()
        TrackManager.track(TrackZttShareResult())
    }

    private fun getThumb(url: String?, action: (byte: ByteArray?) -> Unit) {
        try {
            // Requests the bitmap asynchronously and compresses it with a 128 argument, which
            // matches the cover-size limit noted in shareWXMiniApp.
            ImageLoader.loadBitmap(1, url, object : ImageLoader.BitmapCallback {
                override fun onBitmapLoaded(requestCode: Int, bitmap: Bitmap?) {
                    action.invoke(BitmapUtil.compressToBytes(bitmap, 128))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each log line ends with the share type and live id, so operation and error entries can be
     * matched to one dialog.
     */
    private fun operationLog(operation: String) {
        Logger.info(TAG, "operation--->" + operation + " | shareType--->" + mShareType + " | liveId " + mLiveId)
    }

    private fun errorLog(errorCode: Int) {
        Logger.error(TAG, "errorCode--->" + errorCode + " | shareType--->" + mShareType + " | liveId " + mLiveId)
    }

    companion object {
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_SHARE_TYPE = "arg_share_type"
        const val TAG = "EOSShare"

        /**
         * These negative codes are used only by errorLog and never reach the user, who sees toasts
         * instead.
         */
        const val ERROR_NO_DATA = -1
        const val ERROR_NOT_INSTALLED = -2
        const val ERROR_API_NULL = -3
        const val ERROR_UNSUPPORTED_TYPE = -4
        const val ERROR_THUMB_FAILED = -5
        const val ERROR_SEND_FAILED = -6

        /**
         * Create dialogs through this factory so that onCreate finds both argument keys in the
         * bundle.
         */
        fun newInstance(liveId: String, shareType: Int): ShareViewDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_LIVE_ID, liveId)
            bundle.putInt(ARG_SHARE_TYPE, shareType)
            val shareViewDialogFragment = ShareViewDialogFragment()
            shareViewDialogFragment.arguments = bundle
            return shareViewDialogFragment
        }

    }
}
