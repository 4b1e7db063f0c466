/*
 * Handles the second-step verification result on the activity. Progress is dismissed in every
 * case; a SUCCESS status then shows a toast and finishes the activity, while any other status
 * shows a toast and leaves the activity open.
 */
package faceverify.webank;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.http.Status;
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerfiEntity;

import app.api.Resource;
import app.util.ToastUtil;

public class VerifyResultObserver implements Observer<Resource<TencentTwiceVerfiEntity>> {

    public final FaceVerifyActivity activity;

    public VerifyResultObserver(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Resource<TencentTwiceVerfiEntity> integerResource) {
        activity.dismissProgress();
        if (integerResource.status == Status.SUCCESS) {
            ToastUtil.show("实名认证成功");
            activity.finish();
        } else {
            ToastUtil.show("");
        }
    }
}
