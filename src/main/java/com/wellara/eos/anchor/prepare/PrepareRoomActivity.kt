/*
 * Screen where an anchor prepares a live broadcast by choosing a cover image, entering a title and
 * picking goods before entering the room. initView must run before initData and the click
 * listeners, since it creates the permission helper, the subscription container and the view
 * references they use. Goods IDs come back from AnchorGoodsListActivity2 through onActivityResult,
 * are merged into goodsList and are sent to the view model by prepareLive. The view model's
 * prepareData and errorData are handled by the observers registered in initData. gotoRoom starts
 * AnchorRoomActivity and reads coverUrl and liveTitle.
 */
package com.wellara.eos.anchor.prepare

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.anchor.prepare.ActionClickListener
import app.anchor.prepare.CloseClickListener
import app.anchor.prepare.CoverUploadObserver
import app.anchor.prepare.EnterKeyListener
import app.anchor.prepare.GoodsClickListener
import app.anchor.prepare.ImagePickedAction
import app.anchor.prepare.PermissionDialogListener
import app.anchor.prepare.PrepareLiveObserver
import app.anchor.prepare.StartLiveClickListener
import app.login.LoginViewModel
import app.photopick.PickPhotoUtils
import app.tracking.TrackingManager
import app.ui.dialog2.ConfirmDialogFactory
import app.util.ActivityTracker
import app.util.FileUtils
import app.util.statusbar.StatusBarUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorGoodsListActivity2
import com.wellara.eos.anchor.room.AnchorRoomActivity
import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity
import com.wellara.eos.basecomponent.track.code.TrackZttMeCreateliveStart
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import app.serviceinfo.AppContextHolder
import rx.subscriptions.CompositeSubscription

/**
 * Desc 准备开播界面
 */
class PrepareRoomActivity : BaseMvvmActivity<PrepareRoomViewModel>() {

    /**
     * Created in initView and bound to this activity, so it stays null until then.
     */
    var pageHelper: RxPermissions? = null
    var coverView: SimpleDraweeView? = null
    var titleEdit: EditText? = null
    private var goodsCountView: TextView? = null// 显示直播间商品数量
    /**
     * Local file path of the chosen cover; onDestroy deletes this file if the path is non-empty.
     */
    var coverPath: String? = null
    var coverUrl: String? = null
    var liveTitle: String? = null
    /**
     * Created in initView and unsubscribed in onDestroy.
     */
    var subscriptions: CompositeSubscription? = null
    /**
     * Set to true by uploadCover; nothing in this class sets it back to false.
     */
    var loading = false

    /**
     * Store IDs followed by mall IDs, rebuilt on each goods-list result; this is the list
     * prepareRoom receives.
     */
    var goodsList: ArrayList<Int> = ArrayList()
    /** 展示商城库商品的数组 */
    var storeGoodsList: ArrayList<Int> = ArrayList()
    /** 展示商城商品的数组 */
    var mallGoodsList: ArrayList<Int> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_prepare_room
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so a cancelled photo pick or goods selection leaves
        // every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (PickPhotoUtils.isPickRequestCode(requestCode)) {
                // 2099 is the same value takePhotoDialog passes to showPickDialog;
                // ImagePickedAction receives the picked image.
                PickPhotoUtils.handlePickResult(this, requestCode, resultCode,
                        data, 2099, true, ImagePickedAction(this))
            } else if (requestCode == AnchorGoodsListActivity2.requestCode) {
                // Either extra may be absent and come back null; in that case the matching list
                // keeps its previous contents.
                val newStoreGoodsList = data?.getIntegerArrayListExtra(
                        AnchorGoodsListActivity2.newStoreGoodsIdListKey)
                val newMallGoodsList = data?.getIntegerArrayListExtra(
                        AnchorGoodsListActivity2.newMallGoodsIdListKey)
                newStoreGoodsList?.let {
                    storeGoodsList.clear()
                    storeGoodsList.addAll(it)
                }
                newMallGoodsList?.let {
                    mallGoodsList.clear()
                    mallGoodsList.addAll(it)
                }
                // Rebuilding from both sublists keeps the old values of a side that was not
                // returned; for example store [3, 5] and mall [8] give [3, 5, 8] and a displayed
                // count of 3.
                goodsList.clear()
                goodsList.addAll(storeGoodsList)
                goodsList.addAll(mallGoodsList)
                goodsCountView?.text = String.format(
                        AppContextHolder.getString(R.string.add_live_goods_count),
                        goodsList.size
                )
            }
        }
    }

    override fun onDestroy() {
        // Undoes the addActivity call in initView.
        ActivityTracker.removeActivity(this)
        subscriptions?.unsubscribe()
        // Removes the local cover file so that it does not outlive the screen.
        if (!TextUtils.isEmpty(coverPath)) {
            FileUtils.deleteFile(coverPath)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the photo picker and the goods list.
        val trackZttMeCreateliveStart = TrackZttMeCreateliveStart()
        TrackingManager.sendTrackData(trackZttMeCreateliveStart)
    }

    override fun initView() {
        StatusBarUtils.setStatusBar(window, true, true)
        ActivityTracker.addActivity(this)
        pageHelper = RxPermissions(this)
        subscriptions = CompositeSubscription()
        initViews()
    }

    override fun initData() {
        // Both streams are tied to this activity's lifecycle, so the observers stop once it is
        // destroyed.
        viewModel.prepareData.observe(this, CoverUploadObserver<Any>(this))
        viewModel.errorData.observe(this, PrepareLiveObserver<Any>(this))
    }

    override fun getViewModelClass(): Class<PrepareRoomViewModel> {
        return PrepareRoomViewModel::class.java
    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        coverView = findViewById<View>(R.id.sdv_add_cover) as SimpleDraweeView
        titleEdit = findViewById<View>(R.id.et_add_title) as EditText
        goodsCountView = findViewById<View>(R.id.tv_add_goods_count) as TextView
        findViewById<View>(R.id.tv_create_live).setOnClickListener(StartLiveClickListener(this))
        findViewById<View>(R.id.tv_create_livepre).setOnClickListener(CloseClickListener(this))
        findViewById<View>(R.id.tv_add_goods_tips).setOnClickListener(GoodsClickListener(this))
        coverView?.setOnClickListener(ActionClickListener(this))
        titleEdit?.setOnEditorActionListener(EnterKeyListener())
        // goodsList is still empty here, so the count starts at 0.
        goodsCountView?.text = String.format(
                AppContextHolder.getString(R.string.add_live_goods_count),
                goodsList.size
        )
    }

    /**
     * 展示商品为空提示弹框
     */
    fun noGoodsRemindDialog() {
        // The cancel and confirm buttons are both handled by PermissionDialogListener.
        ConfirmDialogFactory.show(this,
                AppContextHolder.getString(R.string.warm_tip),
                AppContextHolder.getString(R.string.no_goods_tips),
                AppContextHolder.getString(R.string.global_cancel),
                AppContextHolder.getString(R.string.confirm),
                PermissionDialogListener(this))
    }


    /**
     * 准备直播间，获取直播间信息
     */
    fun prepareLive() {
        val loginViewModel = LoginViewModel.getInstance()
        // Sends the combined store and mall IDs from the last goods-list result, or an empty list
        // if none came back.
        viewModel.prepareRoom(loginViewModel.uidOrZero, goodsList)
    }

    /**
     * 选择图片上传封面
     */
    fun takePhotoDialog() {
        PickPhotoUtils.showPickDialog(this, 2099, true)
    }

    /**
     * 上传封面图片
     */
    fun uploadCover(imagePath: String?) {
        // The flag is raised before the request is sent to the view model.
        loading = true
        viewModel.fetchPrepareInfo(imagePath)
    }

    /**
     * 准备直播间成功，获取直播间信息后进入房间
     */
    fun gotoRoom(entity: PrepareLiveEntity<Any>) {
        // Both coverUrl and liveTitle must be set before this call, or the !! throws a
        // NullPointerException.
        AnchorRoomActivity.start(this, entity, coverUrl!!, liveTitle!!)
    }
}
