/*
 * Hooks into app startup. In beforeAppCreate it first runs the parent's hook, then registers a new
 * AptitudeActivityLauncher as the ContextInitializer implementation in the shared ServiceRegistry.
 */
package com.wellara.eos.storeaptitudecomponent

import android.app.Application
import com.wellara.core.component.Component
import service.registry.ServiceRegistry
import app.contract.ContextInitializer
import store.aptitude.navigation.AptitudeActivityLauncher

class AptitudeComponent : Component {
    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        val launcher = AptitudeActivityLauncher()
        ServiceRegistry.getInstance().register(
            ContextInitializer::class.java,
            launcher
        )
    }
}
