/*
 * Opens the shop screen for a user id by handing the context and uid to ShopActivity.
 */
package userpage.buyer

import android.content.Context
import app.contract.ShopService
import com.wellara.eos.userpagecomponent.activity.ShopActivity

/**
 * 打开店铺页（eos://myshop?uid=）
 */
class ShopServiceImpl : ShopService {
    override fun openShop(context: Context, uid: Long) {
        ShopActivity.start(context, uid)
    }
}
