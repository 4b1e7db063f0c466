package app.init

import android.app.Application
import app.config.AppConfigService
import app.tracking.TrackingManager
import com.facebook.drawee.backends.pipeline.Fresco
import service.registry.ServiceRegistry

/**
 * 3级初始化: what may only start once the user has accepted the privacy terms (SplashDialog):
 * the image pipeline and the tracker.
 */
object AppInitializer {

    fun init3(application: Application) {
        Fresco.initialize(application)
        TrackingManager.init(application, ServiceRegistry.getInstance().get(AppConfigService::class.java).version)
    }
}
