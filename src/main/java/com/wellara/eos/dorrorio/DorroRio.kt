/*
 * Registers a WalletBridge as the PaymentHandler service in the shared ServiceRegistry during the
 * before-app-create hook, so later lookups of that interface find it.
 */
package com.wellara.eos.dorrorio

import android.app.Application
import service.registry.ServiceRegistry
import app.contract.PaymentHandler
import dorrorio.bridge.WalletBridge
import com.wellara.core.component.Component

/**
 * 银行卡等支付相关的组件
 */
class DorroRio : Component {

    override fun beforeAppCreate(application: Application?) {
        super.beforeAppCreate(application)
        ServiceRegistry.getInstance().register(PaymentHandler::class.java, WalletBridge())
    }
}
