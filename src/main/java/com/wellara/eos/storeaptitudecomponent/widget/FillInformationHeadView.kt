/*
 * Header for a two-step information form. It inflates its layout into itself, and setStep switches
 * every element between the two steps. That covers which step circle and title are enabled, which
 * of two arrows is visible, and the prompt text and alignment. Step 0 selects the first step, with
 * the personal identity prompt. Any other value selects the second step, with the store
 * information prompt.
 */
package com.wellara.eos.storeaptitudecomponent.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wellara.eos.storeaptitudecomponent.R

class FillInformationHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets setStep find them by id.
        inflate(context, R.layout.fragment_fill_information_title, this)
    }

    fun setStep(step: Int) {
        // Only 0 means the first step. For example, setStep(1), setStep(-1) and setStep(5) all
        // take the else branch.
        if (step == 0) {
            findViewById<View>(R.id.fill_information_step1_circle).isEnabled = true
            findViewById<View>(R.id.fill_information_step2_circle).isEnabled = false

            findViewById<TextView>(R.id.fill_information_profile_title).isEnabled = true
            findViewById<TextView>(R.id.fill_information_store_title).isEnabled = false

            // Exactly one arrow shows at a time. INVISIBLE rather than GONE keeps the hidden
            // arrow's space in the layout.
            findViewById<ImageView>(R.id.fill_information_pop_arrow).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.fill_information_pop_arrow2).visibility = View.INVISIBLE

            findViewById<TextView>(R.id.fill_information_pop).text =
                "*个人身份信息验证\n请输入正确的个人信息将有助于您快速通过审核"
            findViewById<TextView>(R.id.fill_information_pop).gravity = Gravity.CENTER_VERTICAL
        } else {
            findViewById<View>(R.id.fill_information_step1_circle).isEnabled = false
            findViewById<View>(R.id.fill_information_step2_circle).isEnabled = true

            findViewById<TextView>(R.id.fill_information_profile_title).isEnabled = false
            findViewById<TextView>(R.id.fill_information_store_title).isEnabled = true

            findViewById<ImageView>(R.id.fill_information_pop_arrow).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.fill_information_pop_arrow2).visibility = View.VISIBLE

            findViewById<TextView>(R.id.fill_information_pop).text = "*填写开店信息\n请填写你的直淘淘店铺名称及你本人联系方式"
            // The combined flags centre this prompt vertically and align it to the right, whereas
            // the first step's prompt is only centred vertically.
            findViewById<TextView>(R.id.fill_information_pop).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }
    }
}
