/*
 * Reports the result of a goods import. A null resource, or any status other than SUCCESS, shows
 * the failure toast. In every case the parent is told to reload its room page if it is an
 * AnchorRoomFragment, and then the dialog is dismissed.
 */
package anchor.room.goods

import android.arch.lifecycle.Observer
import app.anchor.liveroom.AnchorRoomFragment
import app.api.Resource
import app.util.ToastUtil
import com.wellara.eos.basecomponent.http.Status
import com.obronix.common.login.entities.BaseModel

class GoodsImportResultObserver(private val fragment:AnchorRoomUnImportedGoodsDialogFragment) : Observer<Resource<BaseModel>> {
    override fun onChanged(it: Resource<BaseModel>?) {

        if (it?.status == Status.SUCCESS) {
            ToastUtil.show("导入商品成功")
        } else {
            ToastUtil.show("导入商品失败")
        }
        val parentFragment = fragment.parentFragment
        if (parentFragment is AnchorRoomFragment) {
            parentFragment.loadRoomPage()
        }
        fragment.dismissSafely()
    }
}
