/*
 * Runs the anchor's side of a live room: it wires the header, chat list, goods showcase, bottom
 * bar and start overlay, then asks for camera and microphone access. A live goes through three
 * phases. First, startPublish sets up the room in the view model, records the live id, binds the
 * LiveData observers and applies saved beauty settings. Next, the overlay's countdown calls
 * prepareLive, and handleStartLive stores the room id and registers message listeners. Last,
 * closeRoom either leaves at once or confirms, then closes the live and opens the end screen.
 * roomId and liveId are shared by the dialogs and messages and stay empty until they are set.
 */
package app.anchor.liveroom

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.beauty.BeautyPrefs
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorGoodsItem
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.anchor.room.LiveEndActivity
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomViewModel
import com.wellara.eos.anchor.widget.RoomPrepareView
import com.wellara.eos.basecomponent.track.code.TrackZttLivingEnd
import com.wellara.eos.basecomponent.track.code.TrackZttLivingStart
import com.wellara.eos.dalrovel.commonui.FlowLikeView
import com.wellara.eos.dalrovel.room.AnchorInfoView
import com.wellara.eos.dalrovel.room.AnchorUidView
import com.wellara.eos.dalrovel.room.BottomActionView
import com.wellara.eos.dalrovel.room.CurrentGoodsView
import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import com.obronix.common.livedata.api.live.StartLiveResultEntity
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView

import anchor.room.goods.AnchorRoomImportedGoodsDialogFragment
import anchor.room.goods.AnchorRoomUnImportedGoodsDialogFragment
import app.beauty2.BeautyDialog
import app.beauty2.BeautyHelper
import anchor.room.admin.dialog.AnchorRoomAdminsDialog
import anchor.room.admin.dialog.LiveNoticeDialog
import app.room.msgdispatch.provider.MsgSubscriberProvider
import app.anchor.dialog.IxrivioDialog
import app.base.fragment.MvvmFragment
import app.api.Resource
import app.login.LoginViewModel
import network.monitor.NetworkStateMonitor
import service.registry.ServiceRegistry
import app.contract.UserNavigator
import app.tracking.TrackingManager
import app.util.ActivityTracker
import app.util.ToastUtil
import app.util.UidFormatter
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import app.util.statusbar.StatusBarUtils
import app.ui.dialog2.ConfirmDialogFactory
import app.live.chat.welcome.LiveChatInputDialog
import app.share.wx.DialogHelper
import app.serviceinfo.AppContextHolder
import vendor.common.base.log.Logger
import kotlinx.android.synthetic.main.fragment_anchor_room.bottomActionView as bottomActionBar
import kotlinx.android.synthetic.main.fragment_anchor_room.flowview
import kotlinx.android.synthetic.main.fragment_anchor_room.iv_switch_camera

class AnchorRoomFragment : MvvmFragment<AnchorRoomViewModel>() {

    /**
     * Looked up inside the bottom action bar by initRoomViews; it stays null until then, or if the
     * bar has no such child.
     */
    var likeNumView: TextView? = null
    private var likeIconView:ImageView? = null
    /**
     * Passed as the "like_num" extra to the end screen.
     */
    var likeCount: Long = 0
    var prepareEntity: PrepareLiveEntity<Any>? = null
    var idList: List<Int>? = null
    private var permissionRequest: RxPermissions? = null

    private var uidView: AnchorUidView? = null
    var anchorInfoView: AnchorInfoView? = null
    var goodsView: CurrentGoodsView? = null
    var pushStreamContainer: FrameLayout? = null
    private var chatterView: PublicChatterView? = null
    var bottomActionView: BottomActionView? = null
    var prepareView: RoomPrepareView? = null
    /**
     * Holds the most recently opened imported-goods dialog so refreshPrice can reach it;
     * showLiveDialog replaces it each time.
     */
    var liveDialog: AnchorRoomImportedGoodsDialogFragment? = null

    val TAG = "AnchorRoomFragment"
    /**
     * Empty until handleStartLive sets it from the start result, and it falls back to "" when the
     * data or its room_id is null. Goods messages, closeLive and several dialogs read it.
     */
    var roomId = ""
    var liveId = ""
    /**
     * cover, liveTitle and liveDesc are sent by updateRoomInfo; cover is also passed to the end
     * screen.
     */
    var cover: String = ""
    var liveTitle: String = ""
    var liveDesc: String = ""
    /**
     * Nullable count, kept in step with the bottom bar by updateGoodsCount and handed to the
     * un-imported goods dialog.
     */
    var goodsCount: Int? = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_room
    }

    /**
     * Views are found and wired before the permission request starts.
     */
    override fun initViews() {

        initRoomViews()
        requestPermissions()
    }

    override fun getViewModelClass(): Class<AnchorRoomViewModel> {
        return AnchorRoomViewModel::class.java
    }

    override fun initData() {
    }

    /**
     * bottomActionBar is the synthetic accessor for the same bottomActionView id, so the bar shows
     * the stored count.
     */
    fun updateGoodsCount(count: Int?) {
        goodsCount = count
        bottomActionBar.updateGoodsCount(count)
    }

    /**
     * Falls back to a fixed network message when the throwable or its message is null.
     */
    private fun showError(e: Throwable?) {
        Log.e(TAG, e?.message)
        val message = e?.message ?: "网络状况不佳"
        ToastUtil.show(message)
    }

    /**
     * liveId must be set before bindViewModel, because bindViewModel ends with loadRoomPage, which
     * sends liveId. Beauty values are applied in a post callback so they run after the stream
     * view's layout pass, and the view is fetched again when the callback runs.
     */
    fun startPublish(layout: FrameLayout, flwd: Long?, entity: PrepareLiveEntity<Any>) {
        viewModel.initRoom(layout, flwd, entity.publish_addr)

        liveId = entity.live_id
        bindViewModel()
        val streamingView = ServiceRegistry.getInstance().getLiveSdkService().getPushStreamFrameView()
        streamingView?.post {
            applyStreamConfig(ServiceRegistry.getInstance().getLiveSdkService().getPushStreamFrameView())
        }
    }

    fun applyStreamConfig(view: PushStreamFrameView?) {
        // The posted callback can run after the fragment is detached, where requireContext would
        // throw, so it returns early.
        if (!isAdded) {
            return
        }
        val helper = BeautyHelper(view)
        // Each entry of the saved "common" index map becomes one setBeautyValue call; a null
        // config or map applies nothing.
        val mapHolder = BeautyPrefs(requireContext(),"common").getAdvancedConfig()
        mapHolder?.indexMap?.let { map ->
            for (key in map) {
                helper.setBeautyValue(key.key, key.value)
            }

        }
    }



    /**
     * Each call adds fresh observer instances with this fragment as lifecycle owner, so it should
     * run once per fragment; LiveData drops them when the fragment is destroyed.
     */
    private fun bindViewModel(){
        // bind data
        LoginViewModel.getInstance().getUserData().value?.let {
            anchorInfoView?.initViewData(it.profile?.getNick(),it.profile?.getPortrait(),it.profile?.getLocation())
            uidView?.initViewData(UidFormatter.format(context),it.uid.toString())
        }
        viewModel.showcaseChangeLiveData.observe(this, GoodsObserver(this))

        viewModel.startLiveData.observe(this , StartLiveObserver(this))
        viewModel.closeLiveData.observe(this, CloseLiveObserver)
        viewModel.liveStatusData.observe(this, LiveStatusObserver(this))
        viewModel.audiencesData.observe(this, RoomChangeObserver(this))
        viewModel.messageData.observe(this, Observer<Any> {

        })
        viewModel.goodsListData.observe(this, AudienceCountObserver(this))
        viewModel.roomInfoData.observe(this, GoodsModelObserver(this))
        viewModel.anchorGoodsData.observe(this, LikeCountObserver(this))

        val streamingView = ServiceRegistry.getInstance().getLiveSdkService().getPushStreamFrameView()
        // The heartbeat listener is registered only if the SDK returns a stream view.
        streamingView?.registHeartEventListener(HeartbeatErrorListener(this))

        loadRoomPage()

    }

    /**
     * Calls closeLive with the current uid as both user arguments plus roomId, then opens the end
     * screen at once without waiting for the close result.
     */
    fun startLive(){

        viewModel.closeLive(LoginViewModel.getInstance().getUidOrZero(),LoginViewModel.getInstance().getUidOrZero(),roomId)
        openLiveEnd()
    }

    private fun finishActivity(){
        // Skips finish when there is no activity or it is already finishing.
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
    }

    fun playFlowLike(){
        val flowView: FlowLikeView? = flowview
        // Posting delays addLikeView until the like view's message queue runs, after it is
        // attached.
        flowView?.post {
            flowView.addLikeView()
        }
    }

    /**
     * Each permission result passes through both doOnNext checks before PreviewStarter; any
     * exception thrown in a check goes to ErrorConsumer under RxJava rules. The subscription is
     * kept in disposables.
     */
    private fun requestPermissions(){
        val subscription = RxPermissions(activity as Activity)
                .request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .doOnNext(CameraPermissionChecker).doOnNext(PrepareArgsChecker(this))
                .subscribe(PreviewStarter(this), ErrorConsumer(this))

        disposables.add(subscription)
    }

    private fun initRoomViews(){

        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        val header = findView<RelativeLayout>(R.id.containerHeader)
        val layoutParams = header.layoutParams

        // Moves the header below the status bar, but only when its layout params support margins.
        if (layoutParams is ViewGroup.MarginLayoutParams){
            layoutParams.topMargin = statusBarHeight
        }

        anchorInfoView = findView<AnchorInfoView>(R.id.anchor_info_view)

        anchorInfoView?.onToPersonClicked = fun (v:View){

        }

        uidView = findView<AnchorUidView>(R.id.anchor_uid_view)

        playFlowLike()
        findView<ImageView>(R.id.close_room).setOnClickListener { closeRoom() }
        goodsView = findView<CurrentGoodsView>(R.id.showcase)
        goodsView?.setChangeAction { showLiveDialog() }
        goodsView?.setDetailAction{ showLiveDialog() }
        // Showing and hiding the showcase send messages with codes 3 and 4 for the current room
        // and live.
        goodsView?.setShowAction {
            viewModel.sendMessage(roomId,liveId,3)
        }
        goodsView?.setHideAction {
            viewModel.sendMessage(roomId,liveId,4)
        }
        pushStreamContainer = findView<FrameLayout>(R.id.pushStreamContainer)
        chatterView = findView<PublicChatterView>(R.id.publicChatterView)
        chatterView?.setIsAnchor(true)
        bottomActionView = findView<BottomActionView>(R.id.bottomActionView)
        bottomActionView?.setIsAudience(false)
        bottomActionView?.setPrepare(true)
        // Share and the utility menu are blocked with a toast while the start overlay is still
        // attached.
        bottomActionView?.setOnShareClicked{
            if (isPrepareViewAttached()) {
                ToastUtil.show(AppContextHolder.getString(R.string.tip_click_disable))
            } else {
                DialogHelper.newInstance(liveId,1,1,"",AppContextHolder.getString(R.string.share_title_live_room)).show(childFragmentManager, TAG)
            }
        }
        bottomActionView?.setOnUtilClicked { v ->
            if (isPrepareViewAttached()) {
                ToastUtil.show(AppContextHolder.getString(R.string.tip_click_disable))
            } else {
                val dialog = IxrivioDialog(activity as Context,childFragmentManager)
                dialog.beautyListener = {
                    val helper = BeautyHelper(ServiceRegistry.getInstance().getLiveSdkService().getPushStreamFrameView())
                    BeautyDialog(requireContext())
                            .setBeautyHelper(helper)
                            .show()
                }
                dialog.adminListener = {
                    ServiceRegistry.getInstance().get(UserNavigator::class.java).setLoginState(context!!,true)
                }
                dialog.msgListener = {
                    AnchorRoomAdminsDialog.newInstance(roomId).showSafely(childFragmentManager, TAG)
                }
                // Checks the overlay again when clicked, then dismisses the menu before opening
                // chat input.
                dialog.forbidListener = {
                    if (isPrepareViewAttached()){
                        ToastUtil.show(AppContextHolder.getString(R.string.tip_click_disable))
                    }else{
                        dialog.dismiss()
                        context?.let { showChatInput(it) }
                    }
                }

                dialog.show()
            }
        }
        likeNumView = bottomActionView?.findViewById<TextView>(R.id.like_num)
        likeIconView = bottomActionView?.findViewById<ImageView>(R.id.iv_like)
        bottomActionView?.setOnGoodsClicked { showLiveDialog() }
        bottomActionView?.setOnImportGoodsClicked { showUtilDialog() }

        // prepare view: 直播准备页面，包含开始直播和美颜按钮
        prepareView = findView<RoomPrepareView>(R.id.view_prepare)
        // Start runs the overlay countdown, then calls prepareLive with an empty city.
        prepareView?.onStartLiveAction = {
            prepareView?.startCount {
                updateRoomInfo(liveId, cover, liveTitle, "", liveDesc)
            }
        }
        prepareView?.onBeautyAction = {
            val helper = BeautyHelper(ServiceRegistry.getInstance().getLiveSdkService().getPushStreamFrameView())
            BeautyDialog(requireContext())
                    .setBeautyHelper(helper)
                    .show()
        }
        iv_switch_camera.setOnClickListener(SwitchCameraListener)

        // Returns without showing the notice dialog when there is no context; this is the last
        // step, so nothing after it is skipped.
        LiveNoticeDialog(context?: return).show()

    }

    /**
     * The overlay counts as present while it has a parent; this check decides whether share, the
     * utility menu, chat input and closeRoom act as during preparation.
     */
    private fun isPrepareViewAttached():Boolean{
        return prepareView?.parent != null
    }

    fun showCloseConfirm(){
        // Confirming runs startLive, which closes the live and opens the end screen.
        ConfirmDialogFactory.show(context,"您确定要关闭本次直播吗？",AppContextHolder.getString(R.string.global_cancel),AppContextHolder.getString(R.string.confirm),true){
            startLive()
        }
    }
    /**
     * Returns silently without context; otherwise it starts the end screen, finishes the host
     * activity, then sends the end tracking event.
     */
    private fun openLiveEnd(){
        context ?: return
        val intent = Intent(context!!,LiveEndActivity::class.java)
        intent.putExtra("live_id",liveId)
        intent.putExtra("cover",cover)
        intent.putExtra("like_num",likeCount)
        startActivity(intent)
        finishActivity()
        TrackingManager.sendTrackData(TrackZttLivingEnd())
    }

    fun loadRoomPage() {
        viewModel.updateLive(1,10,1,liveId,LoginViewModel.getInstance().getUidOrZero().toString())
    }

    // While the prepare view is still shown just leave, otherwise ask before closing the live
    fun closeRoom() {
        if (isPrepareViewAttached()) {
            finishActivity()
        } else {
            showCloseConfirm()
        }
    }

    fun updateSession(roomId: Long, flwUserID: Long, from: String) {
        viewModel.openRoom(roomId, flwUserID, from)
    }

    private fun updateRoomInfo(liveId: String, cover: String, title: String, city: String, desc: String) {
        viewModel.prepareLive(LoginViewModel.getInstance().getUidOrZero(),liveId,cover,title,city,desc)
    }

    /**
     * roomId is stored before the listeners are added. The prepare activity is closed if it is
     * still tracked. Listeners are added before register and subscribeBus, and onDestroy undoes
     * this with unSubcribe.
     */
    fun handleStartLive(result: Resource<StartLiveResultEntity<*>>) {
        Logger.e(TAG, "startlive result roomid=" + result.data)
        TrackingManager.sendTrackData(TrackZttLivingStart())
        roomId = result.data?.room_id ?: ""
        ActivityTracker.findActivityByClass(PrepareRoomActivity::class.java)?.finish()
        NetworkStateMonitor.networkStatus?.observe(this, NetworkStatusObserver)
        // 消息
        MsgSubscriberProvider.getInstance().addGoodsListener(ShopWindowListener(this))
        MsgSubscriberProvider.getInstance().addGpuListener(GoodsChangeListener(this))
        MsgSubscriberProvider.getInstance().register()
        MsgSubscriberProvider.getInstance().subscribeBus()
    }

    // Skip refreshing while the dialog exists but is neither showing nor added
    fun refreshPrice(goodNum:Int?,price:String?){
        // Returns only when a dialog exists whose inner dialog is neither showing nor added; a
        // null liveDialog also does nothing. When it goes on, goodNum and price must be non-null
        // or the non-null assertions throw.
        if (liveDialog != null && liveDialog?.dialog != null && !liveDialog?.dialog?.isShowing!! && !liveDialog?.isAdded!!) {
            return
        }
        liveDialog?.refreshPrice(goodNum!!, price!!)
    }

    fun showGoods(it: AnchorGoodsItem) {
        // Updates the showcase with the item's id, price and image, then redraws it.
        goodsView?.setGoods(it.goodsId,it.shopPrice,it.goodsImg)
        goodsView?.refresh()
    }

    private fun showChatInput(context: Context){
        // The sent text is shown only in the local chat list, as a "chat" model for the current
        // user; chatterView must already be found by initRoomViews.
        LiveChatInputDialog.showChatInput(context, liveId) { text ->
            val userModel = LoginViewModel.getInstance().getUserData().value
            val chatMsgModel = ChatMessageModel("chat",text,userModel,true,true)
            chatterView!!.showMessages(listOf(chatMsgModel))
        }
    }
    /**
     * Shows the error toast, then finishes the host activity.
     */
    fun onError(e: Throwable?) {
        showError(e)
        finishActivity()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the message subscription made in handleStartLive.
        MsgSubscriberProvider.getInstance().unSubcribe()
    }

    private fun showLiveDialog(){
        // A new dialog is created on every open with roomId, liveId and uid, and it is kept for
        // refreshPrice.
        liveDialog = AnchorRoomImportedGoodsDialogFragment.newInstance(roomId,liveId,LoginViewModel.getInstance().getUidOrZero().toString())
        liveDialog?.showSafely(childFragmentManager,TAG)
    }

    private fun showUtilDialog(){
        // This dialog takes liveId before roomId, the reverse of the imported-goods dialog, and
        // also receives goodsCount.
        AnchorRoomUnImportedGoodsDialogFragment.newInstance(liveId,roomId,LoginViewModel.getInstance().getUidOrZero().toString(),goodsCount)
                .showSafely(childFragmentManager,TAG)
    }
}
