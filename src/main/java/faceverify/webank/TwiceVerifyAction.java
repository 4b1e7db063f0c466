/*
 * Rx callback for the second-step verification response that stores a Resource in the view model's
 * result holder. A non-null response flagged as successful becomes success with its entity.
 * Otherwise the holder gets an error carrying the response's entity, or null when the response
 * itself is null.
 */
package faceverify.webank;

import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyViewModel;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerfiEntity;
import com.quavatro.ingkee.network.http.responser.RspInkeDefault;

import app.api.Resource;
import rx.functions.Action1;

public class TwiceVerifyAction implements Action1<RspInkeDefault<TencentTwiceVerfiEntity>> {

    public final FaceVerifyViewModel viewModel;

    public TwiceVerifyAction(FaceVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspInkeDefault<TencentTwiceVerfiEntity> integerRspInkeDefault) {
        if (integerRspInkeDefault != null && integerRspInkeDefault.isSuccess) {
            FaceVerifyViewModel.tencentVerifyResultOf(viewModel).setValue(Resource.success(integerRspInkeDefault.getResultEntity()));
        } else {
            FaceVerifyViewModel.tencentVerifyResultOf(viewModel).setValue(Resource.error("",
                    integerRspInkeDefault == null ? null : integerRspInkeDefault.getResultEntity()));
        }
    }
}
