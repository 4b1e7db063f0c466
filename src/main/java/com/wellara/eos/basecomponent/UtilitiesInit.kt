package com.wellara.eos.basecomponent

import android.app.Application
import com.wellara.core.component.Component
import com.wellara.eos.basecomponent.app.info.AppInfoInitializer
import cache.storage.CacheStorage
import app.util.RecorderLogInitializer
import network.monitor.NetworkStateMonitor
import com.obronix.common.base.global.GlobalContext

class UtilitiesInit : Component {

    override fun beforeAppCreate(app: Application) {
        super.beforeAppCreate(app)

        // GlobalContext is filled before any other initializer runs, so every later step can read
        // the application from it.
        GlobalContext.setApplication(app)
        GlobalContext.setContext(app)


        AppInfoInitializer.init(app)

        CacheStorage.init(app, "eos")

        RecorderLogInitializer.initRecorderLog(app)

        NetworkStateMonitor.instance.init(app)

        // Registered in beforeAppCreate, so the tracker gets callbacks for every activity created
        // afterwards.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }
}
