/*
 * Registers a GoodsRefreshBroadcaster as the EventReporter service in the shared ServiceRegistry,
 * in afterAppCreate rather than in the earlier before-create hook.
 */
package com.wellara.eos.mallComponent

import android.app.Application
import service.registry.ServiceRegistry
import app.contract.EventReporter
import app.mall.broadcast.GoodsRefreshBroadcaster
import com.wellara.core.component.Component

/**
 * 商城相关的组件
 */
class MallComponent : Component {
    /**
     * 应用程序启动之后的初始化操作
     */
    override fun afterAppCreate(application: Application?) {
        super.afterAppCreate(application)
        ServiceRegistry.getInstance().register(EventReporter::class.java, GoodsRefreshBroadcaster())
    }
}
