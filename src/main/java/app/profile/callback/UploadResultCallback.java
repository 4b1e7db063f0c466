/*
 * Handles an upload response. Null or unsuccessful responses are ignored without any message; a
 * successful one is turned into a string by UploadUrlParser and published through the view model's
 * string result.
 */
package app.profile.callback;

import app.upload.UploadUrlParser;
import com.wellara.eos.userpagecomponent.viewmodel.ProfileEditViewModel;
import com.quavatro.ingkee.network.http.responser.RspUpLoad;
import rx.functions.Action1;

public class UploadResultCallback implements Action1<RspUpLoad> {
    public final ProfileEditViewModel viewModel;

    public UploadResultCallback(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspUpLoad rspUpLoad) {
        if (rspUpLoad == null || !rspUpLoad.isSuccess) {
            return;
        }
        String result = UploadUrlParser.getInstance().parse(rspUpLoad);
        viewModel.getStringResult().setValue(result);
    }
}
