/*
 * Registers a chat navigator in the service registry before the application is created.
 */
package com.wellara.eos.im_biz

import android.app.Application
import com.wellara.core.component.Component
import service.registry.ServiceRegistry
import app.contract.UserNavigator
import app.chat.nav.ChatNavigatorImpl

class ImBizComponent : Component {

    override fun beforeAppCreate(app: Application?) {
        super.beforeAppCreate(app)
        // Make the chat navigator available to other components
        val nav = ChatNavigatorImpl()
        // Stored under the UserNavigator key, so lookups for UserNavigator return this chat
        // implementation.
        ServiceRegistry.getInstance().register(UserNavigator::class.java, nav)

    }
}
