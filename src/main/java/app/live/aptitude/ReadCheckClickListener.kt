/*
 * Enables the apply button exactly while the read checkbox is checked. A CheckBox toggles before
 * its click listener runs, so isChecked already holds the new state.
 */
package app.live.aptitude

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.wellara.eos.storeaptitudecomponent.R

class ReadCheckClickListener(val fragment: StartApplyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val mBtnApply = fragment.requireView().findViewById<Button>(R.id.apply_start_btn)
        val mCbRead = fragment.requireView().findViewById<CheckBox>(R.id.store_apply_read)
        mBtnApply.isEnabled = mCbRead.isChecked
    }
}
