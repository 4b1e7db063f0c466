/*
 * Bridges the administrators listener into AnchorRoomAdminsViewModel. A result posts its
 * administratorList to adminListData, and an error posts null. Observers therefore see null both
 * for failures and for a missing entity.
 */
package app.anchor.room.admin

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomAdminsViewModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.listener.AdministratorsListener

class AdminListListener(val viewModel: AnchorRoomAdminsViewModel) : AdministratorsListener<AnchorRoomAdminsViewModel.AdministratorEntity> {

    override fun onNewData(entity: AnchorRoomAdminsViewModel.AdministratorEntity?) {

        viewModel.adminListData().postValue(entity?.administratorList)
    }

    override fun onError(error: NvwaError?) {
        viewModel.adminListData().postValue(null)
    }

}
