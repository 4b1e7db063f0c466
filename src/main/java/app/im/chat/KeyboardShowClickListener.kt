/*
 * Focuses the fragment's message input and shows the soft keyboard when the chat action view is
 * clicked.
 */
package app.im.chat

import android.view.View
import android.widget.EditText
import app.util.KeyboardUtils
import app.ui.listener.ViolentClickListener
import com.wellara.eos.im_biz.R

class KeyboardShowClickListener(val fragment: ImChatFragment) : ViolentClickListener() {


    override fun click(view: View) {
        KeyboardUtils.showKeyboard(fragment.requireView().findViewById<EditText>(R.id.edtInput))
    }
}
