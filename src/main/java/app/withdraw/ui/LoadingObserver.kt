/*
 * Forwards each non-null Boolean from the observed LiveData to the activity's checkBindWeChat;
 * null values are ignored.
 */
package app.withdraw.ui

import android.arch.lifecycle.Observer
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class LoadingObserver(val activity: WithdrawActivity) : Observer<Boolean> {
    override fun onChanged(v: Boolean?) {
        v?.let {
            activity.checkBindWeChat(it)
        }
    }
}
