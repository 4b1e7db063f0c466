/*
 * Fills the close-account reason list when the reasons request succeeds; other statuses, a null
 * resource and a missing adapter all leave the list untouched.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity
import app.api.Resource

class CloseAccountReasonsObserver(private val closeAccountActivity: CloseAccountActivity) : Observer<Resource<CloseAccountReasonEntity?>> {
    override fun onChanged(resource: Resource<CloseAccountReasonEntity?>?) {
        if (resource != null && resource.status === Status.SUCCESS) {
            val closeAccountAdapter = closeAccountActivity.getAdapter()
            // Only the entity's reason list is passed to the adapter.
            closeAccountAdapter?.setData(resource.data?.reason)
        }

    }
}
