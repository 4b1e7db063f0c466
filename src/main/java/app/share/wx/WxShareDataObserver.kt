/*
 * Watches the WeChat share data LiveData. A null resource or null data reports error -1 and ends
 * loading. Present data is stored on the controller and logged, and this success branch leaves
 * loading as it is.
 */
package app.share.wx

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.dalrovel.share.WxShareEntity

/**
 * FileName: WxShareDataObserver
 * <p>
 *     微信分享数据观察者
 * </p>
 */
class WxShareDataObserver(val controller: DialogHelper) : Observer<Resource<WxShareEntity?>> {

    override fun onChanged(c: Resource<WxShareEntity?>?) {
        when (val data = c?.data) {
            null -> {
                controller.reportError(-1)
                controller.setLoading(false)

            }
            else -> {
                controller.setShareEntity(data)
                controller.logMessage("get wx share data success")
            }
        }
    }

}
