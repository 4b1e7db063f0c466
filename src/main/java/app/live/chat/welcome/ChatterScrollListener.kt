/*
 * Hides the new-message tip once scrolling brings the final item into view.
 */
package app.live.chat.welcome

import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.wellara.eos.dalrovel.R

/**
 * 滑动到底部时隐藏新消息提示
 */
class ChatterScrollListener(private val chatterView: PublicChatterView, private val layoutManager: LinearLayoutManager)
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With 30 items, a last visible position of 29 meets the 29 threshold and hides the tip;
        // any lower position leaves it as it is.
        if (layoutManager.findLastVisibleItemPosition() >= chatterView.adapter.itemCount - 1) {
            chatterView.findViewById<TextView>(R.id.txtNewMsgTips)?.run { visibility = View.GONE }
        }
    }
}
