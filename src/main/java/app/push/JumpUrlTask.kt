package app.push

import app.contract.UriNavigator
import com.obronix.common.network.api.JumpEntity
import common.base.context.GlobalContext
import service.registry.Router

class JumpUrlTask(private val jumpEntity: JumpEntity) : Runnable {
    override fun run() {
        var activity = GlobalJumpManager.getCurrActivity()
        // The activity only gates the jump; the URL opens with the application context.
        if (null != activity) {
            Router.getInstance().get(UriNavigator::class.java)
                .openUrl(GlobalContext.getContext(), jumpEntity.url)
        }
    }
}
