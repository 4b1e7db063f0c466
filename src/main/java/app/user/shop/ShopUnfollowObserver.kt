/*
 * Only a true result shows the toast, marks the shop unfollowed and refetches its info; false or
 * null does nothing, unlike ShopFollowObserver.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.activity.ShopActivity

class ShopUnfollowObserver(private val shopActivity: ShopActivity) : Observer<Boolean> {
    override fun onChanged(b: Boolean?) {
        if (b == true) {
            ToastUtil.show("取消关注成功")
            shopActivity.setFollowed(false)
            ShopActivity.getViewModel(shopActivity).fetchShopInfo(shopActivity.getShopId().toString())
        }
    }

}
