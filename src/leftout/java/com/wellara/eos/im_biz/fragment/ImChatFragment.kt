/*
 * A one-to-one chat screen that shows a message list, lets the user type and send text, and loads
 * older history when the list is pulled at its head. onCreate reads the chat partner from the
 * companion's static user field and builds the presenter, with this fragment as its view.
 * initViews does nothing unless that presenter exists; otherwise it lays out the title bar in one
 * of two styles, wires the input, list and load-more, then starts and refreshes the presenter. The
 * Im.View callbacks feed results into the adapter, and scrollHelper.prepareScroll runs before each
 * list change. Sent text appears locally at once under a timestamp id, and that id later matches
 * the success or failure callback.
 */
package com.wellara.eos.im_biz.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.statusbar.StatusBarUtils
import app.im.service.ImService
import service.registry.ServiceRegistry
import app.base.fragment.BaseLayoutFragment
import app.login.LoginViewModel
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.basecomponent.utils.KeyboardListener
import com.wellara.eos.basecomponent.utils.KeyboardUtils
import com.wellara.eos.basecomponent.utils.listener.ClickListener
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.adapter.ImMessageAdapter
import com.wellara.eos.im_biz.helper.HeadLoadMoreDelegate
import com.wellara.eos.im_biz.helper.ImScrollHelper
import com.wellara.eos.im_biz.mvp.Im
import com.wellara.eos.im_biz.mvp.ImPresenterImpl
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar
import com.wellara.eos.dalrovel.commonui.recyclerview.base.BaseRecyclerModel
import com.obronix.common.im.domain.entity.MsgEntity
import app.util.ContextUtils
import kotlinx.android.synthetic.main.fragment_im_chat.*

class ImChatFragment : BaseLayoutFragment(), Im.View {

    // Built on first access, which is in initView; context!! throws if the fragment is not
    // attached by then.
    private val adapter: ImMessageAdapter by lazy { ImMessageAdapter(context!!) }
    private lateinit var presenter: Im.Presenter
    private var userModel: UserModel? = null
    private lateinit var loadMoreDelegate: HeadLoadMoreDelegate
    private lateinit var scrollHelper: ImScrollHelper
    private lateinit var backIcon: View
    // Read from arguments in onCreate; it is passed to the presenter and decides whether the
    // bottom input bar is shown.
    private var isFromSystem = false

    // Runs at construction, before onCreate. The uid!! throws if the login LiveData has no value
    // or a null uid.
    init {
        ServiceRegistry.getInstance().get(ImService::class.java)
            .openChat(LoginViewModel.getInstance().userLiveData.value?.uid!!)
    }

    override fun getLayoutId(): Int = R.layout.fragment_im_chat

    override fun initViews() {
        // The presenter is only set when onCreate found a user, so a screen whose activity is
        // already finishing skips all wiring.
        if (!::presenter.isInitialized) return
        initView()
        presenter.start()
        presenter.refresh()
    }

    private fun initView() {
        registerKeyboardListener()

        val commonTitleBar = findViewById<CommonTitleBar>(R.id.titleBar1)
        val titleBarBg = findViewById<View>(R.id.titleBar1_bg)
        val msgCenterTopBg = findViewById<View>(R.id.activity_msg_center_top_bg)

        val isBottomDialogStyle = arguments?.getBoolean(bottomDialogStyleArg, false) ?: false

        // Only the full-screen style fits the title bar under the status bar.
        if (!isBottomDialogStyle) {
            StatusBarUtils.fitTitleBar(activity, commonTitleBar)
        }

        // Bottom-dialog style uses a 65dp card background, a black bold title, and a list offset
        // of 50dp with the top background hidden. The other style uses a transparent 52dp bar
        // pushed down 35dp, a white title, and a list offset of 88dp.
        if (isBottomDialogStyle) {
            titleBarBg!!.layoutParams.height = ContextUtils.dp2px(activity, 65f)
            titleBarBg.setBackgroundResource(R.drawable.live_card_top)
            commonTitleBar.layoutParams.height = ContextUtils.dp2px(activity, 52f)
            // userModel is non-null here because initViews only reaches this point when onCreate
            // created the presenter.
            commonTitleBar.addCenterText(userModel!!.profile.nick).setTextColor(resources.getColor(R.color.black)).setTextSize(16).setBold()
            backIcon = commonTitleBar.addLeftLayout(R.layout.layout_black_back_view).view

            val layoutParams = recyclerView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = ContextUtils.dp2px(activity, 50f)
            msgCenterTopBg.visibility = View.GONE
        } else {
            titleBarBg.layoutParams.height = ContextUtils.dp2px(activity, 52f)
            titleBarBg.setBackgroundResource(R.color.transparent)
            commonTitleBar.layoutParams.height = ContextUtils.dp2px(activity, 52f)

            val layoutParams = commonTitleBar.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = ContextUtils.dp2px(activity, 35f)
            commonTitleBar.addCenterText(userModel!!.profile.nick)
                .setTextColor(resources.getColor(R.color.white))
                .setTextSize(16)
            backIcon = commonTitleBar.addLeftLayout(R.layout.layout_white_back_view).view
            val layoutParams2 = recyclerView.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.topMargin = ContextUtils.dp2px(activity, 88f)
            msgCenterTopBg.visibility = View.VISIBLE
        }

        chatActionView.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                KeyboardUtils.showKeyboard(edtInput)
            }
        })
        txtSend.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                val text = edtInput.text?.trim().toString()
                // Text that is empty after trimming sends nothing and keeps the keyboard open.
                if (!text.isEmpty()) {
                    KeyboardUtils.hideKeyboard(edtInput)
                    edtInput.text.clear()
                    doSend(text)
                }
            }
        })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setTouchCallback { event ->
            val action = event.actionMasked
            // Action 0 is MotionEvent.ACTION_DOWN, so any touch on the list dismisses the
            // keyboard.
            if (action == 0) {
                KeyboardUtils.hideKeyboard(edtInput)
            }
        }

        loadMoreDelegate = HeadLoadMoreDelegate(recyclerView, object : HeadLoadMoreDelegate.OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.fetchMore()
                // Load-more stays off until onFetchMore turns it back on according to hasMore, so
                // a second scroll to the head cannot start an overlapping fetch.
                loadMoreDelegate.setLoadMoreEnabled(false)
            }
        })
        // A resend reuses the original localId, so the result callback updates the existing
        // message entry rather than adding a new one.
        adapter.setOnResendListener { text, localId ->
            presenter.sendText(text, localId)
        }
        scrollHelper = ImScrollHelper(adapter, recyclerView)
        backIcon.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                KeyboardUtils.hideKeyboard(edtInput)
                activity?.finish()
            }
        })

        // Chats opened from the system hide the whole input area.
        if (isFromSystem) {
            bottomBarContainer.visibility = View.GONE
        } else {
            bottomBarContainer.visibility = View.VISIBLE
        }
    }

    private fun registerKeyboardListener() {
        KeyboardListener(activity, object : KeyboardListener.OnKeyboardChangeListener {
            override fun onKeyboardChange(visiable: Boolean, height: Int) {
                // While the keyboard is up, the input row replaces the bottom bar and the
                // container is lifted by the keyboard height. When it closes, this is reversed and
                // focus is cleared. Both branches jump to the last item.
                if (visiable) {
                    llBottomBar.visibility = View.GONE
                    llInputCoontainer.visibility = View.VISIBLE
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                    (bottomBarContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = height //在键盘展开的时候
                } else {
                    llBottomBar.visibility = View.VISIBLE
                    llInputCoontainer.visibility = View.GONE
                    edtInput.clearFocus()
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                    (bottomBarContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        userModel = user
        isFromSystem = arguments?.getBoolean(fromSystemArg, false) ?: false
        // Without a user the activity is closed, but super.onCreate must still be called for the
        // Fragment lifecycle. The presenter is left uninitialized, which initViews and onDestroy
        // both check.
        if (userModel == null) {
            activity?.finish()
            super.onCreate(savedInstanceState)
            return
        }
        presenter = ImPresenterImpl(this, userModel!!, isFromSystem)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the case where onCreate returned early without a presenter.
        if (::presenter.isInitialized) presenter.destroy()
    }

    override fun onFetchMore(dataList: List<BaseRecyclerModel>, hasMore: Boolean) {
        adapter.addHistory(dataList)
        // hasMore false leaves load-more off for good, since only this callback enables it again.
        loadMoreDelegate.setLoadMoreEnabled(hasMore)
    }

    override fun onRefresh(dataList: List<BaseRecyclerModel>, hasSendGift: Boolean) {
        scrollHelper.prepareScroll()
        adapter.setData(dataList)
        // An empty first load is the trigger for the optional automatic first message.
        sendAutoMsgIfNeccesary(dataList.isEmpty())
    }

    override fun onReceiveNewMsg(dataList: List<BaseRecyclerModel>) {
        scrollHelper.prepareScroll()
        adapter.addNewData(dataList)
    }

    override fun onSendChatCallback(isSuccess: Boolean, localId: String, msgEntity: MsgEntity?) {
        if (isSuccess) {
            // localId is the timestamp string that doSend or a resend gave the pending entry.
            adapter.onSendSuccess(localId, msgEntity)
        } else {
            adapter.onSendFailed(localId)
        }
    }

    override fun getHostContext(): Context {
        return context!!
    }

    private fun doSend(text: String) {
        scrollHelper.prepareScroll()
        // The id is the current epoch time in milliseconds as a decimal string. It identifies the
        // local entry until the send callback arrives.
        val msgId = System.currentTimeMillis().toString()
        adapter.addLocalMessage(text, msgId)
        presenter.sendText(text, msgId)
    }

    private fun sendAutoMsgIfNeccesary(isFirstScreenEmpty: Boolean) {
        // All three conditions must hold: arguments exist, the auto_msg flag is true, and the
        // refresh returned no messages. It then sends one random entry from im_auto_messages.
        if (arguments != null && arguments!!.getBoolean(autoMsgArg, false) && isFirstScreenEmpty) {
            var autoMsg = resources.getStringArray(R.array.im_auto_messages).random()
            doSend(autoMsg)
        }
    }

    companion object {
        /**
         * Static handoff: it must be set before the fragment's onCreate, which copies it once into
         * userModel.
         */
        var user: UserModel? = null
        //IM聊天界面，底部panel样式
        const val bottomDialogStyleArg = "is_bottom_dialog_style"
        const val fromSystemArg = "is_from_system"
        //IM聊天界面是否解发送首条消息
        const val autoMsgArg = "auto_msg"
    }
}
