/*
 * Closes the shop screen by finishing ShopActivity when the bound view is clicked.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.activity.ShopActivity

internal class ShopCloseClickListener(
    val activity: ShopActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
