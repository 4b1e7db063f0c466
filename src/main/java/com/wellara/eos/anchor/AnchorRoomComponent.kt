/*
 * Component hook that, before the app is created, registers an AnchorNavigator as the
 * ActivityNavigator service in the shared registry.
 */
package com.wellara.eos.anchor

import android.app.Application
import app.anchor.nav.AnchorNavigator
import app.contract.ActivityNavigator
import com.wellara.core.component.Component
import service.registry.ServiceRegistry

class AnchorRoomComponent : Component{
    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        //注册跳转
        val activityNavigator = AnchorNavigator()
        // Later lookups of ActivityNavigator get this instance.
        ServiceRegistry.getInstance().register(ActivityNavigator::class.java,activityNavigator)

    }
}
