/*
 * Reacts to each insert in the chat adapter by either following new messages to the bottom or
 * showing the new-message tip. It compares the last visible position with itemCount, the adapter
 * size saved after the previous insert.
 */
package app.live.chat.welcome

import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView
import com.wellara.eos.dalrovel.R

class ChatterDataObserver(private val chatterView: PublicChatterView, private val layoutManager: LinearLayoutManager)
    : RecyclerView.AdapterDataObserver() {

    /**
     * The adapter size after the last insert, which is 0 until the first insert; the parameter of
     * the same name forces the this@ qualifier below.
     */
    var itemCount: Int = 0

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        //获取当前底部可见的item位置
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        Log.d("chatdbg", "preItemCount: ${this.itemCount}, currentCount: ${chatterView.adapter.itemCount}, lastPosition: $lastVisibleItemPosition")
        //列表惯性滑动时，先停止滑动再滚动到底部
        if (chatterView.findViewById<RecyclerView>(R.id.recyclerView).scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A fling still in progress would override the jump, so scrolling is stopped first and
            // the saved count is updated before returning early.
            chatterView.findViewById<RecyclerView>(R.id.recyclerView).stopScroll()
            chatterView.scrollToBottom()

            this@ChatterDataObserver.itemCount = chatterView.adapter.itemCount
            return
        }

        if (this@ChatterDataObserver.itemCount > 0) {
            // Example: 20 items before, last visible 14, and 14 < 16, so the tip shows; last
            // visible 17 scrolls to the bottom.
            if (lastVisibleItemPosition < this@ChatterDataObserver.itemCount - 4) {
                //如果不是在底部：1.前次数据数目大于0； 2.当前底部可见item位置小于前次数据数目减4
                chatterView.findViewById<TextView>(R.id.txtNewMsgTips)?.run { visibility = View.VISIBLE }
            } else {
                chatterView.scrollToBottom()
            }
        } else {
            chatterView.scrollToBottom()
        }

        this@ChatterDataObserver.itemCount = chatterView.adapter.itemCount
    }
}
