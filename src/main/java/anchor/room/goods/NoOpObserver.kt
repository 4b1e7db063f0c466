/*
 * An observer that ignores every BaseModel result, for calls whose response needs no handling.
 */
package anchor.room.goods

import app.api.Resource
import com.obronix.common.login.entities.BaseModel

object NoOpObserver: android.arch.lifecycle.Observer<Resource<BaseModel>> {
    override fun onChanged(resource: Resource<BaseModel>?) {
    }
}
