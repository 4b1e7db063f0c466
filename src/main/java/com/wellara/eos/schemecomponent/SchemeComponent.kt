/*
 * Registers a new DefaultUrlNavigator in the shared ServiceRegistry under the UriNavigator
 * interface during the component's beforeAppCreate hook, so lookups by that interface receive this
 * instance.
 */
package com.wellara.eos.schemecomponent

import android.app.Application
import com.wellara.core.component.Component
import service.registry.ServiceRegistry
import app.contract.UriNavigator
import app.router.impl.DefaultUrlNavigator

class SchemeComponent : Component {
    override fun beforeAppCreate(app: Application?) {
        val urlNavigator = DefaultUrlNavigator()
        ServiceRegistry.getInstance().register(
            UriNavigator::class.java,
            urlNavigator
        )
    }
}
