/*
 * During the app-creation hook, after the superclass hook runs, registers a WebServiceImpl as the
 * H5Navigator implementation in the service registry.
 */
package com.wellara.eos.web

import android.app.Application
import com.wellara.core.component.Component
import com.wellara.eos.webviewcomponent.api_impl.WebServiceImpl
import service.registry.ServiceRegistry
import app.contract.H5Navigator

class WebViewComponent : Component {
    override fun beforeAppCreate(application: Application?) {
        super.beforeAppCreate(application)
        ServiceRegistry.getInstance().register(H5Navigator::class.java, WebServiceImpl())
    }
}
