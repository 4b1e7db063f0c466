/*
 * Handles taps on the mode button, using the info captured when MineInfoObserver attached this
 * listener. For status 5 it disables the button, flips fragment.showStoreStatus, then requests
 * center data for the new mode; MineInfoObserver re-enables the button at the end of each
 * onChanged.
 */
package app.userpage.mine

import android.view.View
import android.widget.TextView
import app.tracking.TrackingManager
import app.ui.listener.ViolentClickListener
import com.wellara.eos.basecomponent.track.code.TrackZttMeSwitchmode
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo
import service.registry.ServiceRegistry
import app.contract.ContextInitializer

/**
 * When shop_cert_status is 5, a tap switches between user and store modes; any other status hands
 * off to the registered ContextInitializer.
 */
class StoreStatusClickListener(val parent: MineInfoObserver<*>, val info: MineCenterInfo?) : ViolentClickListener() {
    override fun click(view: View) {
        // A null info, cert_info or status throws rather than reaching the else branch.
        val storeStatus = info?.cert_info?.shop_cert_status ?: throw NullPointerException();
        if (storeStatus == 5) {
            (parent.fragment.findCachedViewById(R.id.activity_mine_store_status) as TextView).isEnabled = false;
            // If showStoreStatus matches neither type, nothing changes, but the tracking event is
            // still sent.
            if (parent.fragment.showStoreStatus == parent.fragment.TYPE_USER) {
                // The mode is set before requesting data because the observer reads
                // showStoreStatus to pick the header layout and child fragment.
                parent.fragment.showStoreStatus = parent.fragment.TYPE_STORE;
                parent.fragment.getUserCenterData(parent.fragment.showStatusTrans(parent.fragment.showStoreStatus));
            } else if (parent.fragment.showStoreStatus == parent.fragment.TYPE_STORE) {
                parent.fragment.showStoreStatus = parent.fragment.TYPE_USER;
                parent.fragment.getUserCenterData(parent.fragment.showStatusTrans(parent.fragment.showStoreStatus));
            }
            TrackingManager.sendTrackData(TrackZttMeSwitchmode());
        } else {
            val initializer = ServiceRegistry.getInstance().get(ContextInitializer::class.java);
            // context!! throws if the fragment is no longer attached when tapped.
            initializer.initialize(parent.fragment.context!!);
        }
    }
}
