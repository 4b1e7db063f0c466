/*
 * Forwards a click on the bound retry view to ShopActivity.retry.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.activity.ShopActivity

internal class ShopRetryClickListener(
    val activity: ShopActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.retry()
    }
}
