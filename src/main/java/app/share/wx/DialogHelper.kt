/*
 * Bottom-sheet fragment that shares to WeChat. newInstance packs its arguments into a Bundle and
 * onCreate unpacks them; onCreateView builds the panel and hands the share, retry and close views
 * to listener objects built with this fragment, while onViewCreated observes the data source's two
 * streams. share() checks the WeChat API and app, shows loading and requests the poster or the
 * share data. setShareEntity and setPosterEntity start bitmap loads through FrescoLoader,
 * compressBitmap shrinks images off the main thread, and sendToWx sends a request, tracks it and
 * closes the panel. wxApi is created once and reused.
 */
package app.share.wx

import android.graphics.Bitmap
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.FrescoLoader
import app.login.LoginViewModel
import app.serviceinfo.AppContextHolder
import app.tracking.TrackingManager
import app.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.basecomponent.track.code.TrackZttShareResult
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.share.ShareDataSource
import com.wellara.eos.dalrovel.share.WxShareEntity
import com.wellara.eos.dalrovel.share.WxSharePosterEntity
import login.wechat.WxAccount
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import vendor.common.base.log.Logger

/**
 * FileName: DialogHelper
 * <p>
 *     微信分享面板: shareType goes to the server with the share-data request, whose answer is a
 *     mini program or a web page sent to a WeChat chat; a posterType above 0 shares the server's
 *     poster image to the timeline instead.
 * </p>
 */
class DialogHelper : BottomSheetDialogFragment() {

    /**
     * One source per panel; its share and poster LiveData streams are observed from onViewCreated.
     */
    private val dataSource = ShareDataSource()
    /**
     * Stays null while the account has no appId, which share() reports as ERROR_API_NULL.
     */
    private var wxApi: IWXAPI? = null

    private var liveId: String = ""
    private var shareType: Int = 0
    private var posterType: Int = 0
    private var goodsId: String = ""
    private var lnId: String = ""
    /**
     * 0 means no uid was passed; share() then uses the logged-in user's id.
     */
    private var uid: Int = 0
    private var title: String = ""

    /**
     * Null until onCreateView runs; setLoading and reportError use safe calls, so before that they
     * only log or do nothing.
     */
    private var loadingView: View? = null
    private var errorView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default. A missing string becomes "" and a
        // missing int reads as 0, which for posterType means the share-data path.
        arguments?.let {
            liveId = it.getString(ARG_LIVE_ID) ?: ""
            shareType = it.getInt(ARG_SHARE_TYPE)
            posterType = it.getInt(ARG_POSTER_TYPE)
            goodsId = it.getString(ARG_GOODS_ID) ?: ""
            lnId = it.getString(ARG_LN_ID) ?: ""
            uid = it.getInt(ARG_UID)
            title = it.getString(ARG_TITLE) ?: ""
        }
        logMessage("create share dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_share_panel, container, false)
        // An empty title falls back to the share_panel_title string.
        view.findViewById<TextView>(R.id.share_title).text =
                if (TextUtils.isEmpty(title)) AppContextHolder.getString(R.string.share_panel_title) else title
        val shareButton = view.findViewById<TextView>(R.id.share_button)
        // The label uses the same posterType > 0 test as share(), so it names the path share()
        // takes.
        shareButton.setText(if (posterType > 0) R.string.share_to_timeline else R.string.share_to_session)
        shareButton.setOnClickListener(ShareClickListener(this))
        view.findViewById<View>(R.id.share_retry).setOnClickListener(ShareRetryClickListener(this))
        view.findViewById<View>(R.id.share_close).setOnClickListener(ShareCloseClickListener(this))
        loadingView = view.findViewById(R.id.share_loading)
        errorView = view.findViewById(R.id.share_error)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use the fragment as lifecycle owner, so values arrive only while it is at
        // least started and stop once it is destroyed.
        dataSource.getShareLiveData().observe(this, WxShareDataObserver(this))
        dataSource.getPosterLiveData().observe(this, WxSharePosterObserver(this))
    }

    /**
     * Asks the server for the poster (posterType above 0) or for the share data; the answer comes
     * back through the observers.
     */
    fun share() {
        // Hidden first so an error from an earlier call does not stay on screen.
        errorView?.visibility = View.GONE
        createWxApi()
        if (wxApi == null) {
            reportError(ERROR_API_NULL)
            return
        }
        // Without the WeChat app a toast is shown and ERROR_NOT_INSTALLED (-2) is logged; loading
        // was never turned on.
        if (!wxApi!!.isWXAppInstalled) {
            ToastUtil.show("您还没有安装微信")
            reportError(ERROR_NOT_INSTALLED)
            return
        }
        setLoading(true)
        // Example: uid 0 with a logged-in id of 42 sends "42"; uid 7 sends "7" whoever is logged
        // in.
        val user = if (uid != 0) uid.toString() else LoginViewModel.getInstance().uidOrZero.toString()
        // posterType 0 or below requests share data with shareType; above 0 requests the poster,
        // and shareType is not passed.
        if (posterType > 0) {
            logMessage("get wx share poster")
            dataSource.requestPoster(user, liveId, posterType, goodsId, lnId)
        } else {
            logMessage("get wx share data")
            dataSource.requestShareData(user, liveId, shareType, goodsId, lnId)
        }
    }

    fun close() {
        // dismissAllowingStateLoss does not throw when the fragment's state is already saved,
        // which matters when this runs after an asynchronous answer.
        dismissAllowingStateLoss()
    }

    /**
     * 1 is a mini program and 2 a web page; the thumbnail is loaded and compressed before sending.
     */
    fun setShareEntity(entity: WxShareEntity) {
        // Only share_type 1 and 2 lead toward a send. The message is built here and handed, with
        // this fragment, to a callback given to the thumbnail load.
        when (entity.share_type) {
            1 -> {
                logMessage("shareWXMiniApp")
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.webpageUrl = entity.webpageurl
                // Points the share at the released build of the mini program.
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                miniProgramObj.userName = entity.username
                miniProgramObj.path = entity.path
                val message = WXMediaMessage(miniProgramObj)
                message.title = entity.title
                message.description = entity.desc
                FrescoLoader.loadBitmap(1, entity.thumbdata, 0, 0, ShareBitmapListener(this, WxMiniProgramSendCallback(this, message)))
            }
            2 -> {
                logMessage("shareWebPage")
                val webPage = WXWebpageObject()
                webPage.webpageUrl = entity.webpageurl
                val message = WXMediaMessage(webPage)
                message.title = entity.title
                message.description = entity.desc
                FrescoLoader.loadBitmap(1, entity.thumbdata, 0, 0, ShareBitmapListener(this, WxWebpageSendCallback(this, message, entity)))
            }
            else -> {
                // No load follows this branch, so loading is turned off here.
                setLoading(false)
                reportError(ERROR_UNSUPPORTED_TYPE)
                ToastUtil.show("暂不支持该类型的分享")
            }
        }
    }

    /**
     * An answer without a poster (a refused request) goes the way of a poster that failed to load.
     */
    fun setPosterEntity(entity: WxSharePosterEntity) {
        // A null or empty poster_url skips the load. It calls the load listener directly with a
        // null bitmap and the same first argument, 2, used by the real load below.
        if (TextUtils.isEmpty(entity.poster_url)) {
            ShareBitmapLoadListener(this).onBitmapLoaded(2, null)
            return
        }
        FrescoLoader.loadBitmap(2, entity.poster_url, 0, 0, ShareBitmapLoadListener(this))
    }

    /**
     * Compresses off the main thread and hands the bytes to callback on the main thread.
     */
    fun compressBitmap(bitmap: Bitmap, quality: Int, callback: Action1<ByteArray?>) {
        // Nothing runs until subscribe. Compression then runs on an IO thread, and
        // ThumbDataConsumer receives the bytes on the main thread after this call has returned.
        Observable.just(bitmap)
                .map(BitmapCompressFunc(bitmap, quality))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThumbDataConsumer(callback))
    }

    /**
     * The panel closes and the result is tracked whether or not WeChat took the request.
     */
    fun sendToWx(req: SendMessageToWX.Req) {
        // succ stays null when wxApi is null or sendReq throws, and only true skips
        // ERROR_SEND_FAILED (-6); a false from WeChat also counts as a failure.
        var succ: Boolean? = null
        try {
            succ = wxApi?.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (succ != true) {
            reportError(ERROR_SEND_FAILED)
        }
        TrackingManager.sendTrackData(TrackZttShareResult())
        close()
    }

    fun setLoading(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun reportError(errorCode: Int) {
        Logger.error(TAG, "errorCode--->$errorCode | shareType--->$shareType | liveId $liveId")
        errorView?.visibility = View.VISIBLE
    }

    fun logMessage(operation: String) {
        Logger.info(TAG, "operation--->$operation | shareType--->$shareType | liveId $liveId")
    }

    private fun createWxApi() {
        // Created once and reused by later shares. An empty appId leaves it null, so the next call
        // tries again.
        if (wxApi != null) return
        val appId = WxAccount.getInstance(UserModel::class.java).appId
        if (TextUtils.isEmpty(appId)) return
        // The third argument asks the SDK to check the app signature; registerApp then registers
        // the same appId with WeChat.
        wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), appId, true)
        wxApi?.registerApp(appId)
    }

    companion object {
        const val TAG = "EOSShare"
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_SHARE_TYPE = "arg_share_type"
        const val ARG_POSTER_TYPE = "arg_poster_type"
        const val ARG_GOODS_ID = "arg_goods_id"
        const val ARG_LN_ID = "arg_ln_id"
        const val ARG_UID = "arg_uid"
        const val ARG_TITLE = "arg_title"

        /**
         * Negative codes written to the log by reportError, each naming the step where sharing
         * stopped.
         */
        const val ERROR_NOT_INSTALLED = -2
        const val ERROR_API_NULL = -3
        const val ERROR_UNSUPPORTED_TYPE = -4
        const val ERROR_SEND_FAILED = -6

        @JvmStatic
        fun newInstance(liveId: String, shareType: Int, posterType: Int, goodsId: String, title: String): DialogHelper {
            // The short form passes an empty lnId and uid 0, so share() uses the logged-in user's
            // id.
            return newInstance(liveId, shareType, posterType, goodsId, "", 0, title)
        }

        @JvmStatic
        fun newInstance(liveId: String, shareType: Int, posterType: Int, goodsId: String, lnId: String, uid: Int, title: String): DialogHelper {
            // Values go in the arguments Bundle so they are restored if the system recreates the
            // fragment.
            val bundle = Bundle()
            bundle.putString(ARG_LIVE_ID, liveId)
            bundle.putInt(ARG_SHARE_TYPE, shareType)
            bundle.putInt(ARG_POSTER_TYPE, posterType)
            bundle.putString(ARG_GOODS_ID, goodsId)
            bundle.putString(ARG_LN_ID, lnId)
            bundle.putInt(ARG_UID, uid)
            bundle.putString(ARG_TITLE, title)
            val dialog = DialogHelper()
            dialog.arguments = bundle
            return dialog
        }
    }
}
