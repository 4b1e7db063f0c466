/*
 * Click handler that restores the fragment's root view while the prepare view is attached to a
 * parent, and otherwise asks to confirm closing.
 */
package app.anchor.liveroom

import android.view.View

class PanelToggleListener(
	val fragment : AnchorRoomFragment
):View.OnClickListener {

	override fun onClick(v: View?) {
		val view = fragment.getPrepareView()
		if (view?.parent != null) {
			fragment.setRootView()
		}else{
			fragment.showCloseConfirm()
		}

	}
}
