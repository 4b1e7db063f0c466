/*
 * Passes each non-null list inside a Resource to the fragment through updateForbidLists. A null
 * Resource or null data leaves the shown list unchanged.
 */
package app.anchor.dialog

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists

class ForbidListObserver(val fragment: IxriVioDialogFragment) : Observer<Resource<ForbidUserLists?>?> {

        override fun onChanged(data: Resource<ForbidUserLists?>?) {
            data?.data?.apply {
                IxriVioDialogFragment.updateForbidLists(fragment, this)
            }
        }
    }
