/*
 * Runs a one-to-one chat screen for the user that the caller stores in currentUser before the
 * fragment is created. The presenter is built in onCreate, initViews wires the views, and the
 * presenter then pushes data back through the View2 callbacks, which forward it to the adapter. A
 * send adds a local message under a timestamp id and passes the same id to the presenter, so
 * onSendResult can find that message later. The title bar, list margins and input bar change with
 * the bottom-dialog and from-system arguments.
 */
package app.im.chat

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.im.service.ImService
import service.registry.ServiceRegistry
import app.base.fragment.BaseLayoutFragment
import app.login.LoginViewModel
import com.wellara.eos.basecomponent.login.UserModel
import app.util.KeyboardUtils
import app.util.SoftKeyboardWatcher
import com.wellara.eos.im_biz.R
import app.list.callback.ImMessageAdapter
import app.im.preload.AutoScroller
import app.im.preload.PreloadHelper
import app.util.ContextUtils
import app.util.statusbar.StatusBarUtils
import im.biz.mvp.ImContract
import im.biz.mvp.ImPresenter
import com.wellara.eos.im_biz.view.MsgRecyclerView
import com.wellara.eos.dalrovel.commonui.commontitlebarlib.CommonTitleBar
import app.ui.adapter.BaseRecyclerModel
import com.obronix.common.im.domain.entity.MsgEntity

class ImChatFragment : BaseLayoutFragment(), ImContract.View2 {

    private lateinit var presenter: ImContract.Presenter
    /**
     * The lazy delegate reads context!! on first access, so the adapter must not be touched before
     * the fragment is attached.
     */
    private val adapter by lazy { ImMessageAdapter(context!!) }
    private lateinit var loadMoreDelegate: PreloadHelper
    private lateinit var scrollHelper: AutoScroller

    private var userModel: UserModel? = null
    private var isFromSystem: Boolean = false

    companion object {

        /**
         * Static handoff read once in onCreate; if it is still null at that point, the fragment
         * finishes its activity instead of building a presenter.
         */
        var currentUser: UserModel? = null
        const val bottomDialogStyleArg = "is_bottom_dialog_style"
        const val isFromSystemArg = "is_from_system"
        const val autoMsgArg = "auto_msg"

        /**
         * These companion functions give code outside the class access to private members and to
         * doSend.
         */
        fun getPresenterOf(fragment: ImChatFragment) = fragment.presenter

        fun getLoadMoreDelegateOf(fragment: ImChatFragment) = fragment.loadMoreDelegate

        fun getAdapterOf(fragment: ImChatFragment) = fragment.adapter

        fun sendTextFrom(fragment: ImChatFragment, text: String) = fragment.doSend(text)
    }

    override fun getLayoutId(): Int = R.layout.fragment_im_chat

    override fun initViews() {
        // With no user, presenter was never assigned, so returning here keeps the lateinit
        // property from being read.
        if (userModel == null) return
        initView()
        presenter.register()
        //加载第一被屏幕数据
        presenter.loadFirstScreen()
    }

    /**
     * Runs when the fragment is constructed, before onCreate; the !! throws if the login LiveData
     * holds no user at that moment.
     */
    init {
        ServiceRegistry.getInstance().get(ImService::class.java)
                .openChat(LoginViewModel.getInstance().userLiveData.value?.uid!!)
    }

    private lateinit var backIcon: View

    private fun initView() {
        /**
         * 监听键盘
         */
        registerKeyboardListener()
        val commonTitleBar = requireView().findViewById<CommonTitleBar>(R.id.titleBar1)

        val titleBarBg = requireView().findViewById<View>(R.id.titleBar1_bg)
        val msgCenterTopBg = requireView().findViewById<View>(R.id.activity_msg_center_top_bg)

        // Missing arguments count as false, which selects the full-screen layout.
        val isBottomDialogStyle = arguments?.getBoolean(bottomDialogStyleArg, false) ?: false
        if (!isBottomDialogStyle) {
            StatusBarUtils.fitTitleBar(activity, commonTitleBar)
        }
        if (isBottomDialogStyle) {
            // Dialog style uses a 65dp card background and puts the list 50dp down, just below the
            // 52dp title bar.
            titleBarBg.layoutParams.height = ContextUtils.dp2px(activity!!, 65f)
            titleBarBg.setBackgroundResource(R.drawable.live_card_top)

            commonTitleBar.layoutParams.height = ContextUtils.dp2px(activity!!, 52f)
            val profile = userModel!!.profile
            commonTitleBar.setTitle(profile.nick)
                    .setTextColor(resources.getColor(R.color.black))
                    .setTextSizeDp(16)
                    .setBoldText()
            val backItem = commonTitleBar.addLeftLayout(R.layout.layout_black_back_view)
            // backIcon is lateinit and is set in both branches, because a click listener is
            // attached to it further down.
            backIcon = backItem.view
            val recyclerView = requireView().findViewById<MsgRecyclerView>(R.id.recyclerView)
            (recyclerView.layoutParams as RelativeLayout.LayoutParams).topMargin = ContextUtils.dp2px(activity!!, 50f)
            msgCenterTopBg.visibility = View.GONE
        } else {
            titleBarBg.layoutParams.height = ContextUtils.dp2px(activity!!, 52f)
            titleBarBg.setBackgroundResource(R.color.transparent)

            commonTitleBar.layoutParams.height = ContextUtils.dp2px(activity!!, 52f)
            (commonTitleBar.layoutParams as RelativeLayout.LayoutParams).topMargin = ContextUtils.dp2px(activity!!, 35f)


            val profile = userModel!!.profile
            commonTitleBar.setTitle(profile.nick)
                    .setTextColor(resources.getColor(R.color.color_222222))
                    .setTextSizeDp(16)
            val backItem = commonTitleBar.addLeftLayout(R.layout.layout_white_back_view)
            backIcon = backItem.view
            val recyclerView = requireView().findViewById<MsgRecyclerView>(R.id.recyclerView)
            (recyclerView.layoutParams as RelativeLayout.LayoutParams).topMargin = ContextUtils.dp2px(activity!!, 88f)
            msgCenterTopBg.visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.chatActionView).setOnClickListener(KeyboardShowClickListener(this))
        requireView().findViewById<TextView>(R.id.txtSend).setOnClickListener(SendClickListener(this))

        requireView().findViewById<MsgRecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<MsgRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<MsgRecyclerView>(R.id.recyclerView).setTouchCallback {

            // Only the first finger-down on the list hides the keyboard; moves and ups are
            // ignored.
            if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                val edtInput = requireView().findViewById<EditText>(R.id.edtInput)
                KeyboardUtils.hideKeyboard(edtInput)
            }
        }
        loadMoreDelegate = PreloadHelper(requireView().findViewById<MsgRecyclerView>(R.id.recyclerView), ClearInputCallback(this))

        // Sends the given text and localId straight to the presenter and adds no local message,
        // unlike doSend.
        adapter.setSendListener { text: String, localId: String -> presenter.sendText(text, localId) }


        // scrollHelper is lateinit, so a View2 callback arriving before initView runs would throw.
        scrollHelper = AutoScroller(adapter, requireView().findViewById<MsgRecyclerView>(R.id.recyclerView))
        backIcon.setOnClickListener(CloseClickListener(this))


        // From-system chats hide the whole input bar, so the user cannot reply.
        if (isFromSystem) {
            requireView().findViewById<FrameLayout>(R.id.bottomBarContainer).visibility = View.GONE
        } else {
            requireView().findViewById<FrameLayout>(R.id.bottomBarContainer).visibility = View.VISIBLE
        }
    }

    private var keyboardWatcher: SoftKeyboardWatcher? = null

    private fun registerKeyboardListener() {
        // Releases any earlier watcher so that only one keyboard listener stays registered.
        keyboardWatcher?.release()
        keyboardWatcher = SoftKeyboardWatcher(activity, KeyboardVisibilityListener(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user is read before super.onCreate, so initViews sees whether a presenter exists.
        userModel = currentUser
        isFromSystem = arguments?.getBoolean(isFromSystemArg, false) ?: false
        if (userModel == null) {
            activity?.finish()
        } else {
            presenter = ImPresenter(this, userModel!!, isFromSystem)
        }
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardWatcher?.release()
        // Only unregisters when onCreate created a presenter, which the non-null userModel shows.
        if (userModel != null) presenter.unregister()
    }

    override fun getContext2(): Context {
        return context!!
    }

    override fun showFirstScreen(dataList: List<BaseRecyclerModel>, hasSendGift: Boolean) {
        // The scroll is flagged before the list content changes.
        scrollHelper.markScrollPending()
        adapter.setMessages(dataList)
        // An empty first screen is what lets an automatic greeting be sent.
        sendAutoMsgIfNeccesary(dataList.isEmpty())

    }

    override fun showMoreHistory(dataList: List<BaseRecyclerModel>, hasMore: Boolean) {
        adapter.addHistory(dataList)
        // A false hasMore switches off further history preloading.
        loadMoreDelegate.setActive(hasMore)
    }

    override fun showNewMessages(dataList: List<BaseRecyclerModel>) {
        //有新消息到来或发送成功，自动滚动到底部
        scrollHelper.markScrollPending()
        adapter.addNewMessages(dataList)
    }

    /**
     * localId matches the id that doSend gave the local message, so the adapter can update that
     * entry.
     */
    override fun onSendResult(isSuccess: Boolean, localId: String, msgEntity: MsgEntity?) {
        if (isSuccess) {
            adapter.updateSendResult(localId, msgEntity)
        } else {
            adapter.updateSendFailed(localId)
        }
    }


    private fun doSend(text: String) {

        scrollHelper.markScrollPending()

        // Epoch milliseconds as a decimal string, e.g. 1234567 becomes "1234567"; it links the
        // local entry to its result.
        val localId = System.currentTimeMillis().toString()
        adapter.addLocalMessage(text, localId)
        presenter.sendText(text, localId)


    }

    private fun sendAutoMsgIfNeccesary(isFirstScreenEmpty: Boolean) {
        // Needs both the auto_msg argument set to true and no history; otherwise nothing is sent.
        if (arguments?.getBoolean(autoMsgArg, false) == true && isFirstScreenEmpty) {
            val autoMsgList = resources.getStringArray(R.array.im_auto_messages)
            // Picks one entry at random from the resource array; random() throws
            // NoSuchElementException if the array is empty.
            val msg = autoMsgList.random()
            doSend(msg)
        }
    }
}
