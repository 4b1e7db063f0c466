/*
 * Empties the nickname field of EditNickActivity on tap; the cast selects the CharSequence
 * overload of setText.
 */
package app.user.shop

import android.view.View
import android.widget.EditText
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.EditNickActivity

class EditNickClearClickListener(private val editNickActivity: EditNickActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        editNickActivity.findViewById<EditText>(R.id.activity_nick_edit)
            .setText(null as CharSequence?)
    }

}
