/*
 * Observes the mine-center info and pushes each update into the login view model and the
 * MineFragment's views. The fragment's showStoreStatus, compared with TYPE_USER and TYPE_STORE,
 * decides which header views show and which child fragment, anchor or store, is passed to
 * switchFragment. Those child fragments are kept on the fragment. The store-status button takes
 * its icon and label from shop_cert_status and the current mode. It also gets a fresh
 * StoreStatusClickListener on each update and is re-enabled at the end.
 */
package app.userpage.mine

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.login.LoginViewModel
import com.wellara.eos.dalrovel.room.CreateLiveView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo

class MineInfoObserver<T>(val fragment: MineFragment) : Observer<MineCenterInfo> {
    override fun onChanged(info: MineCenterInfo?) {
        val loginViewModel = LoginViewModel.getInstance();
        loginViewModel.updateProfile(info?.u_info?.profile);
        (fragment.findCachedViewById(R.id.activity_mine_createlive) as CreateLiveView).setAnchor(info?.is_anchor!!);
        if (fragment.TYPE_USER.equals(fragment.showStoreStatus)) {
            (fragment.findCachedViewById(R.id.activity_mine_createlive) as CreateLiveView).visibility = View.VISIBLE
        } else {
            (fragment.findCachedViewById(R.id.activity_mine_createlive) as CreateLiveView).visibility = View.GONE
        }
        LoginViewModel.getInstance().setLoading(info?.is_anchor);
        LoginViewModel.getInstance().setLoginResult(info?.equity.is_vip);

        fragment.setVipLable(info?.equity.is_vip, info?.equity.icon);
        (fragment.findCachedViewById(R.id.activity_mine_fans) as TextView).text = info?.follow_info?.followers?.toString();//设置粉丝数量
        (fragment.findCachedViewById(R.id.activity_mine_follow) as TextView).text = info?.follow_info?.following?.toString();//设置关注数量
        (fragment.findCachedViewById(R.id.activity_mine_bail_title) as TextView).text = String.format("保证金%s元", info?.cert_info?.bond.toString());
        // Only status 1 shows the real-name badge; other values leave its visibility as it was, so
        // the badge is never hidden here.
        if (info?.cert_info?.cert_status == 1) {//实名认证
            (fragment.findCachedViewById(R.id.activity_mine_real_name_status) as ImageView).visibility = View.VISIBLE
        }
        // The store-status button appears only for anchors whose cert_status is 1. Every other
        // case removes it with GONE.
        if (info?.is_anchor == true && info.cert_info?.cert_status == 1) {//认证主播显示入驻
            (fragment.findCachedViewById(R.id.activity_mine_store_status) as TextView).visibility = View.VISIBLE
        } else {
            (fragment.findCachedViewById(R.id.activity_mine_store_status) as TextView).visibility = View.GONE
        }
        // At status 5 the button offers a switch to the other mode: user mode gets the shop icon,
        // and any other mode gets the change icon. Every other status offers applying, whatever
        // the mode.
        if (info?.cert_info?.shop_cert_status == 5) {//入驻状态
            if (fragment.showStoreStatus == fragment.TYPE_USER) {//当前处于主播状态
                fragment.setStoreStatusBtn(R.drawable.activity_mine_store_status_shop, "切换到店铺")
            } else {//当前处于店铺状态
                fragment.setStoreStatusBtn(R.drawable.activity_mine_store_status_change, "切换到主播")
            }
            (fragment.findCachedViewById(R.id.activity_mine_nick_store_status) as ImageView).visibility = View.VISIBLE
        } else {//未入驻状态
            fragment.setStoreStatusBtn(R.drawable.activity_mine_store_status_apply, "申请入驻")
        }
        (fragment.findCachedViewById(R.id.activity_mine_store_status) as TextView).setOnClickListener(StoreStatusClickListener(this, info))
        // If showStoreStatus matches neither TYPE_USER nor TYPE_STORE, no header visibility
        // changes and no child fragment is switched.
        if (fragment.showStoreStatus == fragment.TYPE_USER) {//显示主播模块
            (fragment.findCachedViewById(R.id.activity_mine_fans) as TextView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_fans_title) as TextView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_follow) as TextView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_follow_title) as TextView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_bail_title) as TextView).visibility = View.GONE
            (fragment.findCachedViewById(R.id.activity_mine_id) as TextView).visibility = View.VISIBLE
            // Each child fragment is created once from the first info and reused afterwards.
            // switchFragment receives the new info on every call.
            if (fragment.mineAnchorFragment == null) {
                fragment.mineAnchorFragment = MineAnchorFragment.newInstance(info);
            }
            fragment.switchFragment(fragment.mineAnchorFragment!!, info);
        } else if (fragment.showStoreStatus == fragment.TYPE_STORE) {//显示店铺模块
            (fragment.findCachedViewById(R.id.activity_mine_fans) as TextView).visibility = View.INVISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_fans_title) as TextView).visibility = View.INVISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_follow) as TextView).visibility = View.INVISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_follow_title) as TextView).visibility = View.INVISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_bail_title) as TextView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.activity_mine_id) as TextView).visibility = View.GONE
            // Store mode makes the fans and follow counters INVISIBLE, so they keep their layout
            // space. It shows the bond title and removes the id with GONE.
            if (fragment.mineStoreFragment == null) {
                fragment.mineStoreFragment = MineStoreFragment.newInstance(info);
            }
            fragment.switchFragment(fragment.mineStoreFragment!!, info);
        }
        (fragment.findCachedViewById(R.id.activity_mine_store_status) as TextView).isEnabled = true;

    }

}
