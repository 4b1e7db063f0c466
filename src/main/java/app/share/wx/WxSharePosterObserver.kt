/*
 * Watches the poster LiveData. A null resource or missing data reports error -1 and ends loading.
 * Otherwise the poster entity goes to the controller and a success line is logged, and loading is
 * left as it is.
 */
package app.share.wx

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.dalrovel.share.WxSharePosterEntity

/**
 * FileName: WxSharePosterObserver
 * <p>
 *     微信分享海报数据观察者
 * </p>
 */
class WxSharePosterObserver(val controller: DialogHelper) : Observer<Resource<WxSharePosterEntity?>> {
    override fun onChanged(t: Resource<WxSharePosterEntity?>?) {
        when (val data = t?.data) {
            null -> {
                controller.reportError(-1)
                controller.setLoading(false)

            }
            else -> {
                controller.setPosterEntity(data)
                controller.logMessage("get wx share data success")
            }
        }
    }
}
