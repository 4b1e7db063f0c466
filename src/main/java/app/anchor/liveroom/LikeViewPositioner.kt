/*
 * Runnable that moves the flow like view so that its horizontal centre lines up with the like
 * button's on-screen position.
 */
package app.anchor.liveroom

import android.widget.ImageView
import android.widget.RelativeLayout
import com.wellara.eos.anchor.R
import com.wellara.eos.dalrovel.commonui.FlowLikeView

class LikeViewPositioner (
	private val fragment : AnchorRoomFragment
): Runnable {

	override fun run() {
		val likeView = fragment.findView<ImageView>(R.id.iv_like)
		// getLocationOnScreen writes x into index 0 and y into index 1.
		val location = intArrayOf(0, 0)
		likeView.getLocationOnScreen(location)
		val flowView = fragment.findView<FlowLikeView>(R.id.flowview) as FlowLikeView?
		if (flowView != null) {
			// centre the flow view horizontally above the like button
			val params = flowView.layoutParams as RelativeLayout.LayoutParams
			// Example: a 200 px flow view, a 40 px button at x 500 give offset 80 and leftMargin
			// 420, so both centres sit at 520.
			val offset = (flowView.width - likeView.width) / 2
			params.leftMargin = location[0] - offset
			flowView.layoutParams = params
		}
	}
}
