/*
 * Supplies the tracker with identity and endpoint values: channel code and licence id from the
 * registered AppConfigService, the client version passed in, device ids from AtomManager, the
 * logged-in uid and the log upload URL. Each getter reads its source when called, so values follow
 * current state rather than a snapshot taken at construction.
 */
package app.tracking

import app.login.LoginViewModel
import base.atom.AtomManager
import com.quavatro.ingkee.tracker.TrackerConfig
import com.obronix.common.serviceinfo.ServiceInfoManager
import app.config.AppConfigService
import service.registry.ServiceRegistry
/**
 * TrackerConfig 默认实现
 */
class TrackerConfigImpl(
    private val clientVersion: String
) : TrackerConfig {

    override fun getCC(): String {
        // The registry result is cast to AppConfigService, so any other registered type makes this
        // throw ClassCastException.
        val service = ServiceRegistry.getInstance().get(AppConfigService::class.java)
        return (service as AppConfigService).channelCode
    }

    override fun getCv(): String {
        return this.clientVersion
    }

    override fun getDevi(): String {
        val atomManager = AtomManager.getInstance()
        return atomManager.atomModel.evid
    }

    /**
     * Builds a new map on every call that holds only the ndid entry.
     */
    override fun getExtras(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val atomManager = AtomManager.getInstance()
        val ndid = atomManager.atomModel.ndid
        map.put("ndid", ndid)
        return map
    }

    override fun getLc(): String {
        val service = ServiceRegistry.getInstance().get(AppConfigService::class.java)
        return (service as AppConfigService).licenceId
    }

    override fun getUid(): String {
        val userManager = LoginViewModel.getInstance()
        val data = userManager.userLiveData
        // With no user logged in the value is null, and toString on null gives the text "null"
        // rather than an empty string.
        return data.value?.uid.toString()
    }

    override fun getUploadUrl(): String {
        // Same key as TrackingManager.KEY_LOG_UPLOAD.
        return ServiceInfoManager.getInstance().getUrl("CLIENT_LOG_UPLOAD")
    }

    override fun getOaid(): String {
        return ""
    }

    override fun getSmid(): String {
        return ""
    }
}
