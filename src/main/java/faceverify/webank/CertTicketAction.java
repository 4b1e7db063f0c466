/*
 * Rx callback for the cert-ticket response. When both the response and its result entity are
 * non-null, it pushes the entity into the view model's cert-ticket holder with setValue. A null
 * response or entity leaves the holder as it was.
 */
package faceverify.webank;

import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyViewModel;
import com.wellara.eos.userpagecomponent.faceverify.entity.CertApiTicketEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.functions.Action1;

public class CertTicketAction implements Action1<RspNvwaDefault<CertApiTicketEntity>> {

    public final FaceVerifyViewModel viewModel;

    public CertTicketAction(FaceVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspNvwaDefault<CertApiTicketEntity> integerRspNvwaDefault) {
        if (integerRspNvwaDefault != null && integerRspNvwaDefault.getResultEntity() != null) {
            FaceVerifyViewModel.certTicketOf(viewModel).setValue(integerRspNvwaDefault.getResultEntity());
        }
    }
}
