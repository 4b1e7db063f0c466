package app.user.shop

import android.arch.lifecycle.Observer
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity

class ProfileNickObserver(private val profileEditActivity: ProfileEditActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        ProfileEditActivity.setPortrait(profileEditActivity, s)
        // The url goes in the first updateProfile argument, with null as the second.
        ProfileEditActivity.fetchViewModel(profileEditActivity).updateProfile(s, null)

    }

}
