/*
 * Shows the room's chat list and serves as the view side of a presenter that pushes chat, system
 * and business messages into it. Once the layout is inflated, the RecyclerView is wired to a
 * shared ChatListAdapter and LinearLayoutManager. The presenter is then created and registered,
 * and it is unregistered when the view is detached. The list is scrolled to its newest item
 * whenever the view's size changes.
 */
package com.wellara.eos.dalrovel.room.chat

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import app.live.chat.welcome.ChatListAdapter
import app.live.chat.welcome.ChatterClickListener
import app.live.chat.welcome.ChatterDataObserver
import app.live.chat.welcome.ChatterScrollListener
import com.wellara.eos.dalrovel.EdgeTransparentLayout
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.room.chat.models.ChatBusinessMessageModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import room.chat.branofen.Chatter
import room.chat.branofen.ChatPresenter

import vendor.common.base.log.Logger
class PublicChatterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : EdgeTransparentLayout(context, attrs, defStyleAttr), Chatter.ChatterView {

  /**
   * Assigned only in init, after initView, so the views and adapter already exist before the
   * presenter can call back into the show methods.
   */
  private val presenter: Chatter.Presenter

  /**
   * Built lazily on its first access in initView, and every incoming message is inserted into this
   * one instance.
   */
  val adapter: ChatListAdapter by lazy { ChatListAdapter(context) }

  /**
   * Order matters here: the layout must be inflated before initView looks up views by id, and the
   * presenter is registered last.
   */
  init {
    View.inflate(context, R.layout.widget_chat_area_view, this)
    initView()
    presenter = ChatPresenter(this)
    presenter.register()
  }

  private fun initView() {
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    val layoutManager = LinearLayoutManager(context)
    findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
    // The data observer and the scroll listener both get this view and the same layout manager
    // instance.
    adapter.registerAdapterDataObserver(ChatterDataObserver(this, layoutManager))
    findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(ChatterScrollListener(this, layoutManager))
    findViewById<TextView>(R.id.txtNewMsgTips).setOnClickListener(ChatterClickListener(this))
  }

  fun scrollToBottom() {
    val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
    // The target is the last item index, clamped to zero; for example, 5 items gives position 4
    // and an empty list gives 0.
    recyclerView?.smoothScrollToPosition(Math.max((recyclerView.layoutManager as LinearLayoutManager).itemCount - 1, 0))
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    findViewById<RecyclerView>(R.id.recyclerView).adapter
    // This pairs with register() in init, so the presenter stops delivering messages once the view
    // leaves the window.
    presenter.unregister()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    Logger.log("PublicChatterView", "width: $measuredWidth + height: $measuredHeight")
    // This keeps the newest message visible after the view is resized.
    scrollToBottom()
  }

  /**
   * The cast holds because init always creates the presenter as a ChatPresenter.
   */
  fun setIsAnchor(isAnchor : Boolean) {
    (presenter as ChatPresenter).setAdmin(isAnchor)
  }

  override fun showMessages(msgs: List<ChatMessageModel>) {
    adapter.insertNewItems(msgs)
  }

  override fun showSystemMessage(msg: ChatSystemMessageModel) {
    adapter.insertNewItem(msg)
  }

  override fun showBusinessMessage(msg: ChatBusinessMessageModel) {
    adapter.insertNewItem(msg)
  }
}
