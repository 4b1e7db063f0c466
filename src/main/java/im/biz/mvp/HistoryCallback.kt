/*
 * Takes one history page requested from anchor, the presenter's lastMsg at request time, converts
 * it and posts MoreHistoryTask to the main thread.
 */
package im.biz.mvp

import app.im.callback.MessageListCallback
import app.ui.adapter.BaseRecyclerModel
import media.util.async.MainThreadHandler
import com.obronix.common.im.domain.entity.MsgEntity
import im.biz.model.TimeSeparatorModel
import kotlin.jvm.internal.Ref

class HistoryCallback(
        val anchor: MsgEntity,
        val presenter: ImPresenter
) : MessageListCallback {
    override fun onMessagesLoaded(list: ArrayList<MsgEntity>?) {
        val result = Ref.ObjectRef<List<BaseRecyclerModel>>()
        // When the list is null, the view still gets one TimeSeparatorModel stamped with the
        // anchor's update_time.
        if (list == null) {
            val temp = ArrayList<BaseRecyclerModel>()
            temp.add(TimeSeparatorModel(anchor.update_time, presenter.systemMsg))
            result.element = temp
        } else {
            result.element = presenter.convert(list)
        }
        // The raw list goes along so the task can report whether anything came back.
        MainThreadHandler.getInstance().post(MoreHistoryTask(this, result, list))
    }

}
