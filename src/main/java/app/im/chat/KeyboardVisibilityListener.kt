/*
 * This reacts to the soft keyboard showing or hiding. It swaps the bottom bar with the input
 * container, keeps the message list scrolled to its last item, and moves the bottom bar container
 * up by the keyboard height. Every view is looked up through requireView, so callbacks must arrive
 * while the fragment's view exists.
 */
package app.im.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.SoftKeyboardWatcher
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.MsgRecyclerView

// ========================================================
// 键盘可见性监听：滚动到最新消息 + 调整输入框位置
// ========================================================
class KeyboardVisibilityListener(private val fragment: ImChatFragment) : SoftKeyboardWatcher.Callback {

    override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
        if (visible) {
            fragment.requireView().findViewById<LinearLayout>(R.id.llBottomBar).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.llInputCoontainer).visibility = View.VISIBLE
            // Position itemCount - 1 is the newest message, so the list stays pinned to the latest
            // entry while typing.
            fragment.requireView().findViewById<MsgRecyclerView>(R.id.recyclerView)
                    .scrollToPosition(ImChatFragment.getAdapterOf(fragment).itemCount - 1)
            // The keyboard height becomes the container's bottom margin; for example, a 800 px
            // keyboard gives an 800 px margin. The cast requires margin-aware layout params.
            val lp = fragment.requireView().findViewById<FrameLayout>(R.id.bottomBarContainer).layoutParams
            (lp as ViewGroup.MarginLayoutParams).bottomMargin = keyboardHeight
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.llBottomBar).visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.llInputCoontainer).visibility = View.GONE
            fragment.requireView().findViewById<EditText>(R.id.edtInput).clearFocus()
            fragment.requireView().findViewById<MsgRecyclerView>(R.id.recyclerView)
                    .scrollToPosition(ImChatFragment.getAdapterOf(fragment).itemCount - 1)
            // Resetting the margin to 0 puts the bar back at the bottom of the screen.
            val lp = fragment.requireView().findViewById<FrameLayout>(R.id.bottomBarContainer).layoutParams
            (lp as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }
    }
}
