/*
 * Shows the application start screen, with a read-agreement checkbox, an agreement link and an
 * apply button. initListeners gives each control a listener that holds this fragment. The checkbox
 * gates whether the button is enabled, and the button forwards taps to clickCallback, which the
 * host sets.
 */
package app.live.aptitude

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.base.fragment.BaseLayoutFragment
import com.wellara.eos.storeaptitudecomponent.R

class StartApplyFragment: BaseLayoutFragment() {
    var clickCallback: ((View) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.fragment_startapply

    override fun initViews() {
        initListeners()
    }

    private fun initListeners() {
        val mCbRead = view?.findViewById<CheckBox>(R.id.store_apply_read)
        mCbRead?.setOnClickListener(ReadCheckClickListener(this))
        val mTvReadLink = view?.findViewById<TextView>(R.id.store_apply_read_des_link)
        mTvReadLink?.setOnClickListener(AgreementClickListener(this))
        val mBtnApply = view?.findViewById<Button>(R.id.apply_start_btn)
        mBtnApply?.setOnClickListener(ApplyButtonClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
