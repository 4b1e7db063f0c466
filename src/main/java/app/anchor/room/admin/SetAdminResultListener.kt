/*
 * Reports the set-administrator call through setAdminResultData. Success posts the targeted
 * userId, and failure posts 0L and shows the error message as a toast when one exists. Setting
 * user 1234 yields 1234 on success and 0 on error.
 */
package app.anchor.room.admin

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomAdminsViewModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener
import app.util.ToastUtil
class SetAdminResultListener(val viewModel: AnchorRoomAdminsViewModel, val userId: Long) : SetUpAdministratorsResultListener<SetUpAdministratorsResultEntity<*>> {

    override fun onNewData(entity: SetUpAdministratorsResultEntity<*>?) {
        viewModel.setAdminResultData().postValue(userId)
    }

    override fun onError(errEntity: NvwaError?) {
        viewModel.setAdminResultData().postValue(0L)
        errEntity?.errorMessage?.also { ToastUtil.show(it) }
    }
}
