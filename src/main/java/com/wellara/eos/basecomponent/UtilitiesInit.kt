package com.wellara.eos.basecomponent

import android.app.Application
import com.wellara.core.component.Component
import com.wellara.eos.basecomponent.app.info.AppInfoInitializer
import cache.storage.CacheStorage
import app.util.RecorderLogInitializer
import network.monitor.NetworkStateMonitor
import app.buildinfo.ActivityLifecycleTracker
import app.serviceinfo.AppContextHolder
class UtilitiesInit : Component {

    override fun beforeAppCreate(app: Application) {
        super.beforeAppCreate(app)

        // AppContextHolder is filled before any other initializer runs, so every later step can read
        // the application from it.
        AppContextHolder.setAppContext(app)
        AppContextHolder.setAppContext(app)


        AppInfoInitializer.init(app)

        CacheStorage.init(app, "eos")

        RecorderLogInitializer.initRecorderLog(app)

        NetworkStateMonitor.init(app)

        // Registered in beforeAppCreate, so the tracker gets callbacks for every activity created
        // afterwards.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }
}
