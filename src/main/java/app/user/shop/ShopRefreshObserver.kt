/*
 * Stateless singleton observer that calls setOption(0, false) on the registry's EventReporter for
 * every emitted resource, whatever its status.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import app.contract.EventReporter
import com.obronix.common.login.entities.BaseModel
import service.registry.ServiceRegistry

object ShopRefreshObserver : Observer<Resource<BaseModel>> {
    override fun onChanged(resource: Resource<BaseModel>?) {
        ServiceRegistry.getInstance().get(EventReporter::class.java).setOption(0, false)
    }

}
