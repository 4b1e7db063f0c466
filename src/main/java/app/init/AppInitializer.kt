package app.init

import android.app.Application
import app.config.AppConfig
import app.config.AppConfigService
import app.tracking.TrackingManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.obronix.common.core.api.NvwaCommonService
import com.obronix.common.core.api.NvwaConfigBuilder
import g.p.a.d.b.c.config.ServerUrls
import okhttp3.HttpUrl
import service.registry.ServiceRegistry

/**
 * 3级初始化: what may only start once the user has accepted the privacy terms (SplashDialog):
 * the image pipeline, the common services (service info, device id, long connection) and the
 * tracker, which reads its addresses from service info.
 */
object AppInitializer {

    /** The app's session number on the long connection, sent with each login. */
    const val LONG_CONNECTION_SESSION = 1

    fun init3(application: Application) {
        Fresco.initialize(application)
        val config = ServiceRegistry.getInstance().get(AppConfigService::class.java)
        ServiceRegistry.getInstance().get(NvwaCommonService::class.java).init(application, NvwaConfigBuilder()
                .setAppKey(config.appKey)
                .setConnectionSession(LONG_CONNECTION_SESSION)
                .setCv(AppConfig.versionTag)
                .setPublicHost(HttpUrl.get(AppConfig.serviceInfoUrl).host())
                .setTestHost(HttpUrl.get(ServerUrls.BASE_URL).host())
                .setIsPublicEnv(config.envType)
                .build())
        TrackingManager.init(application, AppConfig.versionTag)
    }
}
