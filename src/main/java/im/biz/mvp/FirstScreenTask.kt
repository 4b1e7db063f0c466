/*
 * Runnable that gives converted first-screen rows to the view, with the board flag true only when
 * isGiftBoard equals 1.
 */
package im.biz.mvp

import app.ui.adapter.BaseRecyclerModel
import com.obronix.common.im.data.net.response.FirstScreenInfo

class FirstScreenTask(
        private val messages: List<BaseRecyclerModel>,
        private val info: FirstScreenInfo,
        private val owner: FirstScreenListener
) : Runnable {
    override fun run() {
        owner.presenter.view.showFirstScreen(messages, info.isGiftBoard == 1)
    }

}
