/*
 * Receives a delete action for a shop list position and shows a cancellable confirmation dialog.
 * The dialog's confirm path is a ShopDeleteConfirmListener bound to that position.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import app.serviceinfo.AppContextHolder
import rx.functions.Action2
import app.ui.dialog2.ConfirmDialogFactory

internal class ShopDeleteClickHandler(
    val activity: ShopActivity
) : Action2<View, Int> {

    override fun call(view: View, i: Int) {
        // The prompt text is hardcoded, while the button labels come from string resources.
        ConfirmDialogFactory.show(activity, "确认删除该商品吗？", AppContextHolder.getString(R.string.dialog_cancel), AppContextHolder.getString(R.string.dialog_confirm), true, ShopDeleteConfirmListener(this, i))
    }
}
