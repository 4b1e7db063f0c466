/*
 * Click handler that starts ProfileEditActivity with an explicit intent from the settings
 * activity, without finishing the settings activity.
 */
package app.user.settings

import android.content.Intent
import android.view.View
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.wellara.eos.userpagecomponent.settings.SettingsActivity

/**
 * 编辑资料点击事件
 */
class ProfileEditClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, ProfileEditActivity::class.java))

    }
}
