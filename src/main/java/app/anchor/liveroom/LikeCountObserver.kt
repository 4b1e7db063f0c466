/*
 * Shows incoming like counts on the room screen. Each change reveals the like label, advances the
 * fragment's stored likeCount, writes it formatted, and adds one floating like animation.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.TextView
import app.util.NumberFormatUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.dalrovel.commonui.FlowLikeView

/**
 * like observer
 */
class LikeCountObserver constructor(owner: AnchorRoomFragment) : Observer<Long> {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onChanged(count: Long?) {
        if (count == null) {
            return
        }
        if (owner.likeNumView != null) {
            owner.likeNumView!!.setVisibility(View.VISIBLE)
        }

        // The shown count never goes down: a higher value replaces it, and otherwise it grows by
        // one. For example, a stored 10 and an incoming 7 gives 11.
        if (count > owner.likeCount) {
            owner.likeCount = count
        } else {
            owner.likeCount = owner.likeCount + 1
        }
        val countString = owner.likeCount.let { NumberFormatUtil.format(it) }
        val likeNumView: TextView? = owner.likeNumView
        if (likeNumView != null) {
            likeNumView.setText(countString)
        }

        // The flow view is looked up on each change, and nothing animates while the fragment has
        // no view.
        val likeView: FlowLikeView? = owner.view?.findViewById<FlowLikeView>(R.id.flowview)
        if (likeView != null) {
            likeView.addLikeView()
        }
    }
}
