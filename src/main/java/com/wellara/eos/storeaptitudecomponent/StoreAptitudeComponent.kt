/*
 * In beforeAppCreate it runs the inherited hook first. It then registers a freshly created
 * AptitudeActivityLauncher in the shared ServiceRegistry, keyed by the ContextInitializer
 * interface.
 */
package com.wellara.eos.storeaptitudecomponent

import android.app.Application
import com.wellara.core.component.Component
import service.registry.ServiceRegistry
import app.contract.ContextInitializer
import store.aptitude.navigation.AptitudeActivityLauncher

class StoreAptitudeComponent : Component {
    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        val launcher = AptitudeActivityLauncher()
        ServiceRegistry.getInstance().register(
            ContextInitializer::class.java,
            launcher
        )
    }
}
