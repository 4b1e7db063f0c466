package com.wellara.eos.dalrovel

import android.app.Application
import app.serviceinfo.AppContextHolder
import com.wellara.core.component.Component

/**
 * The shared UI module's component (room views, common views, dialogs, photo picking): its views
 * read the application context from AppContextHolder, which is set before app creation.
 */
class DalroVelComponent : Component {
    override fun beforeAppCreate(application: Application) {
        AppContextHolder.setAppContext(application)
    }
}
