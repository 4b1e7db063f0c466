/*
 * Runnable that gives a history page to the view; hasMore is false when the raw list was null or
 * empty.
 */
package im.biz.mvp

import app.ui.adapter.BaseRecyclerModel
import app.util.text.isNullOrEmpty
import com.obronix.common.im.domain.entity.MsgEntity
import kotlin.jvm.internal.Ref

class MoreHistoryTask(
        private val owner: HistoryCallback,
        private val resultRef: Ref.ObjectRef<List<BaseRecyclerModel>>,
        private val messages: ArrayList<MsgEntity>?
) : Runnable {
    override fun run() {
        owner.presenter.view.showMoreHistory(resultRef.element, !messages.isNullOrEmpty())
    }

}
