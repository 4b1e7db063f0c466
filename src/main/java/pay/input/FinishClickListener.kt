/*
 * Closes the in-review page when its view is clicked, without setting any result.
 */
package pay.input

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankInReviewActivity

class FinishClickListener(private val activity: AddBankInReviewActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.finish()
    }

}
