/*
 * Runs the anchor's side of a live room. It asks for camera and microphone permission and builds a
 * push-stream view from the prepare data in the fragment arguments. It shows a preview while a
 * prepare view counts down, then asks AnchorRoomViewModel to start the live and begins pushing the
 * stream once that succeeds. Live data from the view model fills the anchor header, audience
 * count, showcase goods and goods badge. Whether the room is still preparing depends only on
 * whether mRoomPrepareView is attached to a parent, and that check gates chat, share, back and
 * close handling.
 */
package com.wellara.eos.anchor.room

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import service.registry.ServiceRegistry
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import com.wellara.eos.anchor.goods.AnchorRoomImportedGoodsDialogFragment
import com.wellara.eos.anchor.goods.UnImportedGoodsDialogFragment
import com.wellara.eos.anchor.notice.LiveNoticeDialog
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.anchor.widget.RoomPrepareView
import app.base.fragment.MvvmFragment
import com.wellara.eos.basecomponent.http.Resource
import com.wellara.eos.basecomponent.http.Status
import app.login.LoginViewModel
import com.wellara.eos.basecomponent.network.NetworkStateManager
import com.wellara.eos.basecomponent.service.message.MessageService
import com.wellara.eos.basecomponent.track.TrackManager
import com.wellara.eos.basecomponent.track.code.TrackZttLivingEnd
import com.wellara.eos.basecomponent.track.code.TrackZttLivingStart
import com.wellara.eos.basecomponent.utils.ActivityStackManager
import app.util.ToastUtil
import com.wellara.eos.basecomponent.utils.UidLabelUtils
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import app.util.statusbar.StatusBarUtils
import com.wellara.eos.dalrovel.dialog.ConfirmDialog
import com.wellara.eos.dalrovel.dialog.DialogHelper
import com.wellara.eos.dalrovel.room.AnchorInfoView
import com.wellara.eos.dalrovel.room.AnchorUidView
import com.wellara.eos.dalrovel.room.BottomActionView
import com.wellara.eos.dalrovel.room.CurrentGoodsView
import com.wellara.eos.dalrovel.room.chat.ChatInputDialog
import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.share.ShareViewDialogFragment
import com.quavatro.ingkee.base.utils.ResourceUtils
import vendor.common.base.log.Logger
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.obronix.common.livedata.api.HeartbeatError
import com.obronix.common.livedata.api.LivePushService
import com.obronix.common.livedata.api.listener.HeartbeatListener
import com.wellara.eos.anchor.room.LiveEventListener
import com.obronix.common.livedata.api.live.HeartbeatEntity
import com.obronix.common.livedata.api.live.PrepareLiveEntity
import com.obronix.common.livedata.api.live.StartLiveResultEntity
import com.obronix.common.livedata.api.room.LiveRoomEntity
import com.obronix.common.livedata.api.view.stream.PushStreamFrameView
import kotlinx.android.synthetic.main.fragment_anchor_room.*
import rx.Observable

class AnchorRoomFragment: MvvmFragment<AnchorRoomViewModel>() {

    /**
     * Set by onStop and never reset, so after the first stop every later onResume restarts the
     * preview.
     */
    private var hasStoped: Boolean = false
    /**
     * Stays false only until the first onResume, which is skipped because
     * requestPermissionsAndStart starts the first preview itself.
     */
    private var hasResumed: Boolean = false

    private lateinit var mRxPermissions: RxPermissions
    /**
     * Starts true in init; the prepare view's beauty button toggles it and forwards it to the push
     * view.
     */
    var isEnableBeauty: Boolean

    private var mAnchorInfoView: AnchorInfoView? = null
    private var mAnchorUidView: AnchorUidView? = null
    private var mShowcaseView: CurrentGoodsView? = null
    private var mBottomActionView: BottomActionView? = null
    private var mVideoViewContainer: FrameLayout? = null
    private var publicChatterView: PublicChatterView? = null
    private var mRoomPrepareView: RoomPrepareView? = null

    val TAG = "AnchorRoomFragment"

    /**
     * Read from the "prepare_room_data" argument in parsePushStreamData; its live id is also
     * passed to onStartLiveSuccess.
     */
    private var mPrepareLiveEntity: PrepareLiveEntity<*>? = null
    /**
     * Stays null unless parsePushStreamData finds a non-empty publish address; every stream call
     * uses a safe call, so before that they do nothing.
     */
    private var mPushStreamFrameView: PushStreamFrameView? = null

    /**
     * Captured once, when the fragment is built, from the logged-in user; if it is null,
     * onStartLiveSuccess is not called after a successful start.
     */
    private var creatorId: Long? = null

    private var mLiveCover: String? = null
    private var mLiveTitle: String? = null
    /**
     * Set only by a successful startLiveResult, so showcase status updates and goods dialogs
     * opened earlier carry its initial value.
     */
    private var mRoomId: String
    /**
     * Filled from the prepare entity in parsePushStreamData and used for start, share, chat, goods
     * and the end page.
     */
    private var mLiveId: String

    init {
        creatorId = LoginViewModel.getInstance().userLiveData.value?.uid
        mRoomId = ""
        mLiveId = ""
        isEnableBeauty = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the permission, push-view and preview chain; observeViewModel is reached only at
        // the end of that chain.
        requestPermissionsAndStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to the host activity here so the chain started in onActivityCreated can use it.
        mRxPermissions = RxPermissions(activity as Activity)

        // The push service is initialised before parsePushStreamData asks it to create the push
        // view.
        ServiceRegistry.getInstance().get(LivePushService::class.java).init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view model release its resources together with the fragment's view.
        viewModel.release()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records itself; later resumes after an onStop restart the preview
        // and, once the live has started, push the stream again after it.
        if(!hasResumed) {
            hasResumed = true
        } else if(hasStoped) {
            // The lambda `it && !isPrepareState()` joins the preview result with the prepare
            // state, so the stream is pushed again only if the preview restarted and the countdown
            // has already ended.
            mPushStreamFrameView?.startPreview()?.k { it && !isPrepareState() }?.b {
                mPushStreamFrameView?.startPushStream()
            }?.a(DefaultSubscriber("onResume start push stream"))
        }
    }

    override fun onStop() {
        super.onStop()
        hasStoped = true
        // Pushing stops every time the fragment leaves the screen; the preview is not stopped
        // here.
        mPushStreamFrameView?.stopPushStream()
    }

    private fun observeViewModel() {
        // Fills the header from the cached login user with an audience count of 0 until
        // liveRoomInfo brings the real count.
        LoginViewModel.getInstance().userLiveData.value?.let {
            mAnchorInfoView?.let { itAnchorInfoView ->
                itAnchorInfoView.setAnchorInfo(it.profile?.getNick(), it.profile?.getPortrait(), 0, it.profile?.getLocation())
            }
            mAnchorUidView?.setUid(UidLabelUtils.getUidLabel(context), it.uid.toString())
        }

        // On success the room id is stored, the view model is told, pushing starts, the start is
        // tracked and PrepareRoomActivity is closed; on any other status only the message is shown
        // as a toast.
        viewModel.startLiveResult.observe(this, Observer { youValue ->
            (youValue as Resource<StartLiveResultEntity<*>>).let {
                if (youValue.status == Status.SUCCESS) {
                    Logger.e(TAG, "startlive result roomid=${youValue.data}")
                    youValue.data?.let {
                        // Stored first, so showcase and goods calls made from here on use the real
                        // room id.
                        mRoomId = it.room_id
                    }
                    creatorId?.let {
                        mViewModel.onStartLiveSuccess(it, youValue.data?.room_id, mPrepareLiveEntity?.getLive_id())
                    }
                    mPushStreamFrameView?.startPushStream()?.a(DefaultSubscriber("start push stream"))
                    TrackManager.track(TrackZttLivingStart())
                    //finish prepare activity
                    ActivityStackManager.getActivity(PrepareRoomActivity::class.java.simpleName)?.finish()


                    NetworkStateManager.getInstance().observe(this@AnchorRoomFragment, Observer {
                    })
                } else {
                    ToastUtil.show(youValue.message)
                }
            }
        })

        viewModel.liveStatus.observe(this, Observer {
        })

        // The chain's lambdas drop a null resource, take its data and update the header with the
        // room's nick, portrait, audience count and location; an error shows a toast and closes
        // the host activity.
        viewModel.liveRoomInfo.observe(this, Observer { youValue ->
            mCompositeSubscription.a(Observable.g(youValue)
                    .k { it != null }
                    .q { it!!.data }
                    .c { it }
                    .c{ it }
                    .b({ roomEntity ->
                        mAnchorInfoView?.let {
                            val userInfo = roomEntity.liveUserInfo
                            it.setAnchorInfo(userInfo.nick,
                                    userInfo.portrait,
                                    roomEntity.audienceInfo.count,
                                    roomEntity.liveUserInfo.location)
                        }
                    }, { error ->
                        showThrowableToast(error)
                        activity?.finish()
                    }))
        })

        viewModel.showcaseGoods.observe(this, Observer {
            it?.let {
                updateShowcaseGoods(it)
            }
        })

        viewModel.audienceInfo.observe(this, Observer {
            it?.let {
                // Only the count is taken from the audience info; the rest of the header is left
                // as it is.
                val audienceInfo = it as LiveRoomEntity.AudienceInfo
                mAnchorInfoView?.setAudienceCount(audienceInfo.count)
            }
        })

        viewModel.importedGoods.observe(this, Observer {
            // Only successful results are used: the total goes to the bottom bar's goods badge and
            // the display window info becomes the showcase item.
            if (it?.status == Status.SUCCESS) {
                updateGoodsCount(it.data?.getTotal())
                val windor_info = it.data?.getDisplay_windor_info()
                windor_info?.let {
                    updateShowcaseGoods(windor_info)
                }
            }
        })
        // Fetched after importedGoods is observed, so the first result is not missed.
        fetchAnchorImportedGoods()
    }

    private fun finishActivity() {
        // The isFinishing check keeps close paths that run one after another from calling finish
        // again on an activity that is already finishing.
        if(activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
    }

    private fun requestPermissionsAndStart() {
        // The lambdas run in this order: pass the permission result through, switch to the
        // fragment arguments, require them to be non-null, read cover and title and build the push
        // view, pass its boolean result, start the preview, and finally call observeViewModel. An
        // error shows a toast and closes the activity.
        mCompositeSubscription.a(mRxPermissions.request( Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .c {
                    it
                }
                .q {
                    arguments
                }
                .k {
                    it != null
                }
                .b {
                    mLiveCover = it?.getString("prepare_room_cover")
                    mLiveTitle = it?.getString("prepare_room_title")
                    parsePushStreamData(it)
                }
                .k {
                    it
                }
                .b {
                    mPushStreamFrameView?.startPreview()
                }
                .b({
                    observeViewModel()
                }, {
                    showThrowableToast(it)
                    finishActivity()
                }))
    }

    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        // The header gets a top margin equal to the status bar height, but only if its layout
        // params support margins.
        val params = findViewById<RelativeLayout>(R.id.containerHeader).layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = statusBarHeight
        }

        mAnchorInfoView = findViewById<AnchorInfoView>(R.id.anchor_info_view)?.apply {
            setOnToPersonClicked {
            }
        }

        mAnchorUidView = findViewById<AnchorUidView>(R.id.anchor_uid_view)

        findViewById<ImageView>(R.id.close_room).setOnClickListener {
            // While the room is still preparing, close just leaves; once the live has begun it
            // asks for confirmation first.
            if(mRoomPrepareView?.parent != null) {
                finishActivity()
            } else {
                openCloseRemindDialog()
            }
        }

        mShowcaseView = findViewById<CurrentGoodsView>(R.id.showcase)?.apply {
            setChangeAction {
                showImportedGoodsDialog()
            }
            setDetailAction {
                showImportedGoodsDialog()
            }
            setShowAction {
                // Show and hide send status 3 and 4 with the current room and live ids.
                mViewModel.updateShowcaseStatus(mRoomId, mLiveId, 3)
            }
            setHideAction {
                mViewModel.updateShowcaseStatus(mRoomId, mLiveId, 4)
            }
        }


        mVideoViewContainer = findViewById(R.id.pushStreamContainer)

        publicChatterView = findViewById<PublicChatterView>(R.id.publicChatterView)?.apply {
            setIsAnchor(true)
        }

        mBottomActionView = findViewById<BottomActionView>(R.id.bottomActionView)?.apply {
            setIsAudience(false)
            setOnToChatClicked {
                // Chat and share are blocked with a toast while the countdown view is still
                // attached.
                if (isPrepareState()) {
                    ToastUtil.show(ResourceUtils.getString(R.string.tip_click_disable))
                } else {
                    openChatInputDialog(it.context)
                }
            }
            setOnShareClicked {
                if (isPrepareState()) {
                    ToastUtil.show(ResourceUtils.getString(R.string.tip_click_disable))
                } else {
                    ShareViewDialogFragment.newInstance(mLiveId, 1).showDialog(childFragmentManager, TAG)
                }
            }
            setOnUtilClicked {

            }
            setOnMsgClicked {
                ServiceRegistry.getInstance().get(MessageService::class.java)
                        .openMessagePage(this@AnchorRoomFragment.context!!, true)
            }
            setOnGoodsClicked {
                showImportedGoodsDialog()
            }
            setOnImportGoodsClicked {
                showUnImportedGoodsDialog()
            }
        }

        mRoomPrepareView = findViewById<RoomPrepareView>(R.id.view_prepare)?.apply {
            // Removing the prepare view from the root is what makes isPrepareState false; the live
            // then starts with the argument cover and title and an empty location.
            setOnCountDownEndAction {
                (mRootView as ViewGroup).removeView(it)
                startLive(mLiveId, mLiveCover!!, mLiveTitle!!, "")
            }

            setOnBeautyAction {
                (it as ImageView).let {
                    // The button's selected state is the source of truth: it is flipped, then
                    // copied to isEnableBeauty and the push view.
                    it.isSelected = !it.isSelected
                    isEnableBeauty = it.isSelected
                    mPushStreamFrameView?.enableBeauty(isEnableBeauty)
                }
            }
        }

        iv_switch_camera.setOnClickListener {
            mPushStreamFrameView?.switchCamera()
        }

        // The notice dialog appears each time the views are built.
        showLiveNoticeDialog()
    }

    private fun isPrepareState(): Boolean {
        // True while the countdown view is attached; becomes false once the countdown end removes
        // it from the root.
        return mRoomPrepareView?.parent != null
    }

    fun onBackPressed() {
        if (isPrepareState()) {
            finishActivity()
        } else {
            openCloseRemindDialog()
        }
    }

    private fun openCloseRemindDialog() {
        // Confirm stops the live in the view model and moves to the end page; cancel leaves the
        // room as it is.
        DialogHelper.showConfirmDialog(context,
                "您确定要关闭本次直播吗？",
                ResourceUtils.getString(R.string.global_cancel),
                ResourceUtils.getString(R.string.confirm)
                , true, object : ConfirmDialog.OnButtonClickListener() {
            override fun onConfirm(dlg: ConfirmDialog?) {
                viewModel.stopLive()
                toLiveEndPage()
            }

            override fun onCancel(dlg: ConfirmDialog?) {

            }
        })
    }

    private fun showImportedGoodsDialog() {
        // Passes room id, live id and the user id, or zero when nobody is logged in.
        AnchorRoomImportedGoodsDialogFragment.newInstance(mRoomId, mLiveId, LoginViewModel.getInstance().getUidOrZero().toString())
                .showDialog(childFragmentManager,TAG)
    }

    private fun showLiveNoticeDialog() {
        if(context != null) {
            LiveNoticeDialog(context!!).show()
        }
    }

    private fun showUnImportedGoodsDialog() {
        // Takes the live id before the room id, the reverse order of showImportedGoodsDialog.
        UnImportedGoodsDialogFragment.newInstance(mLiveId, mRoomId, LoginViewModel.getInstance().getUidOrZero().toString())
                .showDialog(childFragmentManager, TAG)
    }

    private fun toLiveEndPage() {
        // The end page receives the live id and cover; this activity is then finished and the end
        // is tracked.
        val intent = Intent(context, LiveEndActivity::class.java)
        intent.putExtra("live_id", mLiveId)
        intent.putExtra("cover", mLiveCover)
        startActivity(intent)
        finishActivity()
        TrackManager.track(TrackZttLivingEnd())
    }

    fun fetchAnchorImportedGoods() {
        // Uses the fixed arguments 1, 10 and 1 with the current live id and user id; the result
        // arrives through importedGoods.
        mViewModel.fetchImportedGoods(1, 10, 1, mLiveId, LoginViewModel.getInstance().getUidOrZero().toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_room
    }

    override fun getViewModelClass(): Class<AnchorRoomViewModel> {
        return AnchorRoomViewModel::class.java
    }

    override fun initViews() {
        initView()
    }

    override fun initData() {
    }


    private fun startLive(liveId: String, liveCover: String, liveTitle: String, location: String) {
        viewModel.startLive(liveId, liveCover, liveTitle, location)
    }

    private fun updateShowcaseGoods(entity: AnchorGoodsItem) {
        mShowcaseView?.setGoods(entity.getGoodsId(), entity.getShopPrice(), entity.getGoodsImg())
    }

    fun updateGoodsCount(count: Int?) {
        bottomActionView.setGoodsCount(count)
    }

    private fun showThrowableToast(data: Throwable?) {
        // A toast appears only for a non-empty message. An IllegalStateException shows its own
        // message, for example a state error's text; any other throwable shows a fixed generic
        // network message instead.
        data?.message?.takeIf { it.isNotEmpty() }?.let {
            if (data is IllegalStateException) ToastUtil.show(it) else ToastUtil.show("网络状况不佳")
        }
    }

    private fun openChatInputDialog(context: Context) {
        // Sent text is added to the public chat at once as a message from the current user.
        ChatInputDialog.show(context, mLiveId) {content ->
            ChatMessageModel("chat", content, LoginViewModel.getInstance().userLiveData.value,
                    true, true).let {
                publicChatterView!!.addMessages(listOf(it))
            }
        }
    }

    private fun parsePushStreamData(bundle: Bundle?): Observable<Boolean> {
        // Emits true once the push view is created and added, or false when the entity is null or
        // the publish address is null or empty.
        return Observable.create(Observable.OnSubscribe<Boolean> { emitter ->
            mPrepareLiveEntity = bundle!!.getSerializable("prepare_room_data") as PrepareLiveEntity<*>
            if (mPrepareLiveEntity != null) {
                mPrepareLiveEntity?.let {
                    mLiveId = it.getLive_id()

                    if(!it.getPublish_addr().isNullOrEmpty()) {
                        // The container is cleared first, so it holds only one push view.
                        mVideoViewContainer?.removeAllViews()
                        mPushStreamFrameView = ServiceRegistry.getInstance().get(LivePushService::class.java)
                                .createPushStreamView(context, creatorId.toString(), it.getPublish_addr(), 0, 0,
                                        MyHeartBeatListener(), MyLiveEventListener())
                        // Both sizes are -1, which is MATCH_PARENT, so the push view fills the
                        // container.
                        mVideoViewContainer?.addView(mPushStreamFrameView, ViewGroup.LayoutParams(-1, -1))
                        emitter.onNext(true)
                        Logger.d(TAG, "parsePushStreamData add pushstreamview success ")
                    } else {
                        emitter.onNext(false)
                    }
                }
            } else {
                emitter.onNext(false)
            }
        })
    }


    /**
     * Only logs each event code; no event changes the room.
     */
    class MyLiveEventListener: LiveEventListener {
        override fun onEvent(event: Int) {
            Logger.e("MyLiveEventListener", event.toString())
        }
    }

    /**
     * An inner class so it can reach viewModel and toLiveEndPage of the enclosing fragment.
     */
    inner class MyHeartBeatListener: HeartbeatListener {
        override fun onHeartbeatSuccess(heartbeatEntity: HeartbeatEntity<*>) {
            Logger.e("MyHeartBeatListener", "heart success" )
        }

        override fun onHeartbeatFail(errorEntity: HeartbeatError) {
            Logger.e("MyHeartBeatListener", "heart fail errorCode=${errorEntity.errorCode}, errorMessage=${errorEntity.errorMessage}")
            // Error codes of 600 and above end the live as if the anchor had confirmed closing it:
            // 600 ends the live, while 599 is only logged.
            if(errorEntity.errorCode >= 600) {
                viewModel.stopLive()
                toLiveEndPage()
            }
        }
    }
}
