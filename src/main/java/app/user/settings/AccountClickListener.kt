/*
 * Click handler that starts AccountActivity with an explicit intent from the settings activity,
 * without finishing the settings activity.
 */
package app.user.settings

import android.content.Intent
import android.view.View
import com.wellara.eos.userpagecomponent.activity.AccountActivity
import com.wellara.eos.userpagecomponent.settings.SettingsActivity

/**
 * 账号中心 点击事件
 */
class AccountClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, AccountActivity::class.java))

    }
}
