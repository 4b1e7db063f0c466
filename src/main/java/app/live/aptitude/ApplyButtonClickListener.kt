/*
 * Forwards taps to the fragment's clickCallback; a tap does nothing while it is null.
 */
package app.live.aptitude

import android.view.View

class ApplyButtonClickListener(val fragment: StartApplyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.clickCallback?.invoke(view)
    }
}
