/*
 * On any follow response, including null, shows a success toast, marks the shop followed and
 * refetches shop info using the shop id as a string.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.obronix.common.login.entities.BaseModel

class ShopFollowObserver(private val shopActivity: ShopActivity) : Observer<BaseModel> {
    override fun onChanged(model: BaseModel?) {
        ToastUtil.show("关注成功")
        shopActivity.setFollowed(true)
        ShopActivity.getViewModel(shopActivity).fetchShopInfo(shopActivity.getShopId().toString())
    }

}
