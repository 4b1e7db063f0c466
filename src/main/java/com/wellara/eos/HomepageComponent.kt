/*
 * Registers one MainNavigator under two service interfaces during beforeAppCreate, so lookups by
 * either ShareNavigator or BasePageService return the same instance.
 */
package com.wellara.eos

import android.app.Application
import app.contract.BasePageService
import app.contract.ShareNavigator
import app.navigation.MainNavigator
import com.wellara.core.component.Component
import service.registry.ServiceRegistry

class HomepageComponent : Component {
    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        // 注册首页模块main操作的接口服务
        val mainService = MainNavigator()
        ServiceRegistry.getInstance().register(ShareNavigator::class.java, mainService)
        ServiceRegistry.getInstance().register(BasePageService::class.java, mainService)
    }
}
