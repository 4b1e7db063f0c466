/*
 * This screen lists private chats and system messages, either as a bottom dialog or as a
 * full-screen tab, chosen by a fragment argument. initViews reads that flag, styles the title bar,
 * builds the adapter and attaches an observer that toggles the empty view. The dialog layout loads
 * at once, and the tab layout loads in onHiddenChanged once it becomes visible. Both paths
 * register the presenter, bind the RecyclerView and clear the list before requesting contacts, and
 * the presenter answers through the view methods below.
 */
package app.im.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.anchor.track.IMTrackLog
import app.base.fragment.BaseLayoutFragment
import app.list.callback.MsgCenterAdapter
import app.login.LoginViewModel
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import app.ui.adapter.BaseRecyclerModel
import app.util.page.PageHelper
import com.wellara.eos.im_biz.R
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import im.biz.mvp.MsgCenterMvp
import im.biz.mvp.MsgCenterPresenter
import im.biz.model.ChatMessageItem
import im.biz.model.MessageCenterHeader

/**
 * 消息中心 Fragment - 显示私信列表和系统消息
 * 支持底部弹窗样式和全屏样式两种展示模式
 */
class MsgCenterFragment : BaseLayoutFragment(), MsgCenterMvp.View {

    /**
     * The presenter receives this fragment as its view, so its results come back through the UI
     * methods of this class.
     */
    private val presenter = MsgCenterPresenter(this)
    /**
     * The adapter is internal so MsgAdapterObserver can read its data count. It is assigned in
     * initAdapter, which must run before anything touches it.
     */
    internal lateinit var adapter: MsgCenterAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var defaultItemAnimator: DefaultItemAnimator
    /**
     * This flag is set from ARG_IS_BOTTOM_DIALOG_STYLE in initViews and is false when arguments
     * are missing.
     */
    private var isBottomDialogStyle = false

    companion object {
        const val ARG_IS_BOTTOM_DIALOG_STYLE = "is_bottom_dialog_style"

        /**
         * The fragment is returned without arguments, so it shows the full-screen tab layout
         * unless arguments are set afterwards.
         */
        fun newInstance(): MsgCenterFragment {
            return MsgCenterFragment()
        }
    }

    // ========== Lifecycle ==========

    override fun getLayoutId() = R.layout.fragment_msg_center

    override fun initViews() {
        val topBg = findView<View>(R.id.activity_msg_center_top_bg)
        val titleBar = findView<CommonTitleBar>(R.id.titleBar1)

        isBottomDialogStyle = arguments?.getBoolean(ARG_IS_BOTTOM_DIALOG_STYLE, false) ?: false

        // The flag must be read before the title bar is styled, and the adapter must exist before
        // the observer is registered below.
        checkAndShowView(titleBar, topBg)
        initAdapter(isBottomDialogStyle)

        if (isBottomDialogStyle) {
            presenter.register()
            initOrUpdateContacts()
            reqRefresh()
        }

        adapter.registerAdapterDataObserver(MsgAdapterObserver(this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the tab is visible and not in dialog style, so hiding the tab logs
        // no visit and triggers no reload.
        if (isTabMsgCenterInFrontView()) {
            IMTrackLog.trackNoticeVisit()
            presenter.register()
            initOrUpdateContacts()
            reqRefresh()
        }
    }

    override fun onDestroy() {
        presenter.unregister()
        super.onDestroy()
    }

    /**
     * The callback runs only for a logged-in user; otherwise the login activity is opened and the
     * callback is dropped.
     */
    private fun checkLogin(callback: () -> Unit) {
        if (!LoginViewModel.getInstance().isLoggedIn()) {
            startActivity(Intent(activity, WechatLoginActivity::class.java))
        } else {
            callback()
        }
    }

    // ========== UI 实现 ==========

    override fun getHostContext(): Context {
        // This throws when the fragment is detached, because getContext is null then.
        return super.getContext()!!
    }

    override fun appendMessages(dataList: List<BaseRecyclerModel>) {
        adapter.addData(dataList)
    }

    /**
     * Like appendMessages, this adds to the existing rows; the empty state comes from the
     * presenter's flag, not from the data count.
     */
    override fun showMessages(dataList: List<BaseRecyclerModel>, isEmpty: Boolean) {
        adapter.addData(dataList)
        showEmpty(isEmpty)
    }

    override fun showHeader(msg: MessageCenterHeader) {
        adapter.updateHeader(msg)
    }

    override fun showContacts(dataList: List<ChatMessageItem>) {
        // Changed contacts replace their rows, then the list jumps to the adapter's last position.
        adapter.setContacts(dataList)
        findView<RecyclerView>(R.id.recyclerView)?.scrollToPosition(adapter.getLastPosition())
    }

    // ========== 私有实现 ==========

    /** 消息中心是否作为前台 Tab 显示（未隐藏且不是底部弹窗样式） */
    private fun isTabMsgCenterInFrontView() = !isHidden && !isBottomDialogStyle

    /**
     * The adapter's item list is cleared in place before contacts are requested, so each reload
     * starts from an empty list.
     */
    private fun reqRefresh() {
        adapter.getItems().clear()
        presenter.loadContacts()
    }

    /**
     * The same layout manager and adapter are bound again on each load, while a new
     * DefaultItemAnimator is created every time.
     */
    private fun initOrUpdateContacts() {
        findView<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        findView<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        findView<RecyclerView>(R.id.recyclerView)?.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 设置空态视图显示/隐藏
     * 空态：RecyclerView 设为 WRAP_CONTENT，显示 emptyView
     * 有内容：RecyclerView 设为 MATCH_PARENT，隐藏 emptyView
     */
    internal fun showEmpty(isEmpty: Boolean) {
        // If the layout has no emptyView, nothing changes.
        val emptyView = findView<View>(R.id.emptyView) ?: return
        // For example, the check returns here when the empty view is already visible and isEmpty
        // is true, or already gone and isEmpty is false.
        if ((emptyView.visibility == View.VISIBLE) == isEmpty) return // 避免重复设置

        if (isEmpty) {
            findView<RecyclerView>(R.id.recyclerView)?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findView<View>(R.id.emptyView)?.visibility = View.VISIBLE
        } else {
            findView<RecyclerView>(R.id.recyclerView)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            findView<View>(R.id.emptyView)?.visibility = View.GONE
        }
    }

    private fun initStatus(titleBar: CommonTitleBar?) {
        if (!isBottomDialogStyle) {
            StatusBarUtils.fitTitleBar(activity, titleBar)
        }
    }

    /** 配置 TitleBar 样式：底部弹窗模式隐藏顶部背景，全屏模式设置顶部边距并显示顶部背景 */
    private fun checkAndShowView(titleBar: CommonTitleBar, topBg: View) {
        // Both layouts use a 52 dp title bar. Only the full-screen layout adds a 35 dp top margin,
        // which requires RelativeLayout params.
        if (isBottomDialogStyle) {
            titleBar.layoutParams.height = ContextUtils.dp2px(activity, 52f)
            titleBar.setTitle("私信列表")
                .setBoldText()
                .setTextSizeDp(16)
                .setTextColor(resources.getColor(R.color.black))
            topBg.visibility = View.GONE
        } else {
            titleBar.layoutParams.height = ContextUtils.dp2px(activity, 52f)
            val params = titleBar.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = ContextUtils.dp2px(activity, 35f)
            titleBar.addLeftText("消息", R.id.left_txt)
                .setBoldText()
                .setTextColor(resources.getColor(R.color.color_222222))
                .setTextSizeDp(25)
                .setLeftMarginDp(20)
            topBg.visibility = View.VISIBLE
            // PageHelper.onShow runs only for the full-screen layout.
            PageHelper.onShow(context)
        }
    }

    private fun initAdapter(isBottomDialogStyle: Boolean) {
        // This throws if called while the fragment is detached; the dialog flag is passed on to
        // the adapter.
        adapter = MsgCenterAdapter(context!!, isBottomDialogStyle)
        layoutManager = LinearLayoutManager(context!!)
        defaultItemAnimator = DefaultItemAnimator()
    }
}
