package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import lib.base.core.common.context.GlobalContext
import o.d.c_2
import app.ui.dialog2.ConfirmDialogFactory

internal class ShopDeleteClickHandler(
    val activity: ShopActivity
) : c_2<View, Int> {

    /**
     * Asks for confirmation before deleting. Position i is handed to the confirm listener, which
     * removes that row.
     */
    override fun a(view: View, i: Int) {
        ConfirmDialogFactory.show(activity, "确认删除该商品吗？", GlobalContext.getString(R.string.dialog_cancel), GlobalContext.getString(R.string.dialog_confirm), true, ShopDeleteConfirmListener(this, i))
    }
}
