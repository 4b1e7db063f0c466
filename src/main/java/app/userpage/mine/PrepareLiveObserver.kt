package app.userpage.mine

import android.arch.lifecycle.Observer
import com.wellara.eos.anchor.room.AnchorRoomActivity
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import app.util.ToastUtil
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity

class PrepareLiveObserver(private val fragment: MineAnchorFragment) : Observer<Resource<PrepareLiveEntity<Any?>>> {
    override fun onChanged(response: Resource<PrepareLiveEntity<Any?>>?) {
        // Success needs both a SUCCESS status and non-null data. Anything else shows the response
        // message, or the fallback text when there is no message.
        if (response != null && response.status == Status.SUCCESS && response.data != null) {
            val data = response.data!!
            // The notice is read when the result arrives, not when the tap happened. The card and
            // its start button show without an ln_id too; what is missing goes to the room as
            // empty, which it reads as absent.
            val cover = fragment.liveNotice?.cover ?: ""
            val title = fragment.liveNotice?.title ?: ""
            val lnid = fragment.liveNotice?.ln_id ?: ""
            AnchorRoomActivity.startWithLnId(fragment.context, data, cover, title, lnid)
        } else {
            ToastUtil.show(response?.message ?: "网络错误")
        }
    }
}
