/*
 * Puts service implementations into the shared ServiceRegistry before the app is created, so later
 * lookups by LoginService or ShopService find them.
 */
package com.wellara.eos.userpagecomponent

import android.app.Application
import com.wellara.core.component.Component
import service.registry.ServiceRegistry
import app.contract.LoginService
import app.contract.ShopService
import userpage.buyer.ShopServiceImpl
import userpage.buyer.UserPageNavigatorImpl

class UserPageComponent : Component {

    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        //注册
        ServiceRegistry.getInstance().register(
            LoginService::class.java,
            UserPageNavigatorImpl()
        )
        // LoginService gets UserPageNavigatorImpl above, and ShopService gets ShopServiceImpl
        // here.
        ServiceRegistry.getInstance().register(ShopService::class.java, ShopServiceImpl())
    }
}
