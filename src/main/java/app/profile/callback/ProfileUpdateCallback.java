/*
 * Handles the result of a profile update request. A null response is ignored, a successful one
 * publishes its result entity through the view model's model result, and a failed one shows its
 * error message as a toast.
 */
package app.profile.callback;

import app.util.ToastUtil;
import com.wellara.eos.userpagecomponent.viewmodel.ProfileEditViewModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.RspNvwaDefault;
import rx.functions.Action1;

public class ProfileUpdateCallback implements Action1<RspNvwaDefault<BaseModel>> {
    public final ProfileEditViewModel viewModel;

    public ProfileUpdateCallback(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspNvwaDefault<BaseModel> rspNvwaDefault) {
        if (rspNvwaDefault == null) {
            return;
        }

        if (rspNvwaDefault.isSuccess) {
            viewModel.getModelResult().setValue(rspNvwaDefault.getResultEntity());
        } else {
            ToastUtil.show(rspNvwaDefault.errorMessage);
        }
    }
}
