package app.user.shop

import android.arch.lifecycle.Observer
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity

class ProfileNickObserver(private val profileEditActivity: ProfileEditActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        ProfileEditActivity.setNick(profileEditActivity, s)
        // The nick goes in the first saveNick argument, with null as the second.
        ProfileEditActivity.fetchViewModel(profileEditActivity).saveNick(s, null)

    }

}
