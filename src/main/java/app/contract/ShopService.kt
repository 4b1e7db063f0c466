package app.contract

import android.content.Context

/**
 * ShopService - 店铺页入口
 */
interface ShopService {
    /**
     * Opens the shop page of the user uid.
     */
    fun openShop(context: Context, uid: Long)
}
