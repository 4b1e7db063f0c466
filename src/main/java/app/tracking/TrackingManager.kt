/*
 * Sets up two tracking libraries: Trackers with a TrackerConfigImpl, and the auto-track manager
 * with a config URL looked up in ServiceInfoManager. It then copies the auto-track source info
 * into AtomManager. refreshConfig later updates the config that init installed. Both methods are
 * synchronized on this object, so an init and a refresh never interleave.
 */
package app.tracking

import android.content.Context
import base.atom.AtomManager
import com.quavatro.ingkee.autotrack.AutoTrackConfig
import com.quavatro.ingkee.autotrack.AutoTrackManager
import com.quavatro.ingkee.tracker.Trackers
import com.obronix.common.serviceinfo.ServiceInfoManager
import app.serviceinfo.AppContextHolder
/**
 * 埋点服务管理器
 */
object TrackingManager {

    const val KEY_LOG_UPLOAD = "CLIENT_LOG_UPLOAD"
    const val BIGDATA_CONFIG_KEY = "LOG_BIGDATA_AUTO_UPLOAD_EVENT"

    @Synchronized
    fun init(context: Context, cv: String) {
        // 初始化埋点
        Trackers.getInstance().init(context, TrackerConfigImpl(cv))

        // 初始化大数据埋点
        val trackConfig = AutoTrackConfig().apply {
            appid = "YOUR_APP_ID"
            appToken = "YOUR_APP_TOKEN"
            userToken = "YOUR_USER_TOKEN"
            biz = "eos"
            configUrl = ServiceInfoManager.getInstance().getUrl(BIGDATA_CONFIG_KEY)
            debuggable = AppContextHolder.isDebug()
        }

        // The source info written below is read from the manager after initAutoTrack has run.
        AutoTrackManager.getInstance()
            .initAutoTrack(context, trackConfig)

        // 将来源信息写入 AtomManager
        AtomManager.getInstance().edit()
            .setSourceInfo(AutoTrackManager.getInstance().sourceInfo)
            .apply()
    }

    @Synchronized
    fun refreshConfig() {
        // 动态刷新config配置
        val config = AutoTrackManager.getInstance().autoTrackConfig.apply {
            // Mutates the manager's current config object in place, changing only configUrl, then
            // passes that same object back so a new URL mapping takes effect.
            configUrl = ServiceInfoManager.getInstance().getUrl(BIGDATA_CONFIG_KEY)
        }

        AutoTrackManager.getInstance().refreshAutoTrackConfig(config)
    }

    /**
     * Not synchronized; forwards straight to Trackers, which init sets up.
     */
    fun sendTrackData(data: Any) {
        Trackers.getInstance().sendTrackData(data)
    }
}
