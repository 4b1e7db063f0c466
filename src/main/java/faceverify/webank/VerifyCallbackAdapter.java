/*
 * Adapts FaceVerifyManager's callback to the activity held by a CertTicketObserver. Loading
 * signals map to showProgress and dismissProgress, and a finished entity goes to the activity's
 * view model through verifyTencentTwice. onSuccess does nothing here.
 */
package faceverify.webank;

import android.os.Handler;
import android.os.Looper;

import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity;
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyViewModel;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerifiPostEntity;

public class VerifyCallbackAdapter implements FaceVerifyManager.VerifyCallback {

    public final CertTicketObserver observer;

    public VerifyCallbackAdapter(CertTicketObserver observer) {
        this.observer = observer;
    }

    @Override
    public void showLoading() {
        observer.activity.showProgress();
    }

    @Override
    public void hideLoading() {
        observer.activity.dismissProgress();
    }

    @Override
    public void onVerifyEntity(TencentTwiceVerifiPostEntity entity) {
        if (entity != null) {
            // Posting to the main looper lets this be called from any thread. The view-model call
            // below runs on the caller's thread and does not wait for the posted progress to show.
            new Handler(Looper.getMainLooper()).post(() -> observer.activity.showProgress());
            FaceVerifyViewModel viewModel = (FaceVerifyViewModel) FaceVerifyActivity.getViewModel(observer.activity);
            viewModel.verifyTencentTwice(entity);
        }
    }

    @Override
    public void onSuccess() {

    }
}
