/*
 * After confirmation, removes the goods row at the stored position from ShopActivity's list and
 * asks the data source to delete that goods for the current user id.
 */
package app.user.shop

import app.login.LoginViewModel
import app.ui.dialog2.ConfirmDialog
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.wellara.eos.userpagecomponent.entity.ShopItem

internal class ShopDeleteConfirmListener(
    val owner: ShopDeleteClickHandler,
    val position: Int
) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm(dialog: ConfirmDialog?) {
        val adapter = owner.activity.adapter
        if (adapter != null) {
            val list = adapter.data
            val item = list[position]
            // Only goods rows are deleted; rows of any other type are ignored.
            if (item is ShopGoodsEntity.ShopGoodsItem) {
                val dataSource = ShopActivity.getViewModel(owner.activity).dataSource
                val userManager = LoginViewModel.getInstance()
                dataSource.deleteGoods(userManager.uidOrZero, item.getGoodsId().toString())
                // The row is removed locally right after deleteGoods is called, without waiting
                // for its outcome.
                adapter.data.removeAt(position)
                // More than one row left means goods remain besides the first row. Otherwise a
                // type 3 ShopItem is appended and the footer hidden, as ShopInfoObserver does when
                // there are no goods.
                if (adapter.data.size > 1) {
                    adapter.notifyDataSetChanged()
                    ShopActivity.updateScrollState(owner.activity)
                    return
                }
                adapter.add(ShopItem(3))
                adapter.hideFootView()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCancel(dialog: ConfirmDialog?) {}
}
