/*
 * Stores the typed nickname on the activity first, then sends it as the second updateProfile
 * argument; EditNickResultObserver later reads that same stored nick.
 */
package app.user.shop

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.EditNickActivity

class EditNickSaveClickListener(private val editNickActivity: EditNickActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText = editNickActivity.findViewById<EditText>(R.id.activity_nick_edit)
        EditNickActivity.setNick(editNickActivity, editText.text?.toString())
        // Empty or null text shows a prompt and sends nothing.
        if (TextUtils.isEmpty(EditNickActivity.getNick(editNickActivity))) {
            ToastUtil.show("请输入昵称")
            return
        }

        EditNickActivity.fetchViewModel(editNickActivity).updateProfile(null, EditNickActivity.getNick(editNickActivity))
    }

}
