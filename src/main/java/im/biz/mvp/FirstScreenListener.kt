/*
 * Takes the first-screen result, converts its messages through the presenter and posts
 * FirstScreenTask to the main thread.
 */
package im.biz.mvp

import app.im.callback.FirstScreenCallback
import media.util.async.MainThreadHandler
import com.obronix.common.im.data.net.response.FirstScreenInfo

class FirstScreenListener(val presenter: ImPresenter)
    : FirstScreenCallback {
    override fun onFirstScreenLoaded(info: FirstScreenInfo?) {
        // A null result is dropped, so the view never gets a callback.
        if (info != null) {
            val list = presenter.convert(info.msgEntities)
            MainThreadHandler.getInstance().post(FirstScreenTask(list, info, this))
        }
    }

}
