/*
 * Runs the item view's optional fillInformationFocus callback when the watched view loses focus;
 * gaining focus does nothing, and a null callback is skipped.
 */
package app.category.dialog

import android.view.View
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView

internal class FillInformationFocusListener(
    val fillInformationView: FillInformationItemView
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (fillInformationView.fillInformationFocus != null && !hasFocus) {
            val fillInformationFocus = fillInformationView.fillInformationFocus
            if (fillInformationFocus != null) {
                fillInformationFocus.invoke()
            }
        }
    }
}
