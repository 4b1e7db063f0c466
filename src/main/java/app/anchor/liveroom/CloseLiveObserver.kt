/*
 * Singleton observer of close-live results whose onChanged ignores every update, whatever its
 * status.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import app.api.Resource
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity

object CloseLiveObserver: Observer<Resource<CloseLiveEntity>?> {

	override fun onChanged(entity: Resource<CloseLiveEntity>?) {

	}
}
