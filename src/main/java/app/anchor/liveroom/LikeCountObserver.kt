package app.anchor.liveroom

import a.a.b.w
import android.view.View
import android.widget.TextView
import app.util.NumberFormatUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.dalrovel.commonui.FlowLikeView

/**
 * like observer
 */
class LikeCountObserver constructor(owner: AnchorRoomFragment) : w<Long> {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onChanged(count: Long?) {
        if (count == null) {
            // Null values are ignored and the view stays as it is.
            return
        }
        if (AnchorRoomFragment.getLikeNumView(owner) != null) {
            AnchorRoomFragment.getLikeNumView(owner)!!.setVisibility(View.VISIBLE)
        }

        // The count never goes down. A larger server value replaces it, and any other value adds
        // one. For example, stored 10 with incoming 8 gives 11; incoming 15 gives 15.
        if (count > AnchorRoomFragment.getLikeCount(owner)) {
            AnchorRoomFragment.setLikeCount(owner, count)
        } else {
            AnchorRoomFragment.setLikeCount(owner, AnchorRoomFragment.getLikeCount(owner) + 1)
        }
        val countString = AnchorRoomFragment.getLikeCount(owner).let { NumberFormatUtil.format(it) }
        val likeNumView: TextView? = AnchorRoomFragment.getLikeNumView(owner)
        if (likeNumView != null) {
            likeNumView.setText(countString)
        }

        val likeView: FlowLikeView? = owner.view?.findViewById<FlowLikeView>(R.id.flowview)
        if (likeView != null) {
            // Each update adds one floating like animation.
            likeView.addLikeView()
        }
    }
}
