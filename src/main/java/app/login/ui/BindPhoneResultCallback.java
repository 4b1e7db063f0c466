/*
 * Handles the bind-phone login result. On success it initializes the share navigator service,
 * using the application context when the fragment has no activity. It then returns RESULT_OK with
 * an isBindSuccess extra of true and finishes the activity. On error the message is shown in a
 * confirm dialog.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;

import app.contract.ShareNavigator;
import app.ui.dialog2.ConfirmDialogFactory;
import app.login.LoginViewModel;
import app.serviceinfo.AppContextHolder;
import service.registry.ServiceRegistry;

public class BindPhoneResultCallback implements LoginViewModel.ResultListener {
    public final BindLoginClickListener loginClickListener;

    public BindPhoneResultCallback(BindLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess() {
        Activity activity = loginClickListener.fragment.getActivity();
        ServiceRegistry.getInstance().get(ShareNavigator.class).initialize(activity != null ? activity : AppContextHolder.getAppContext());
        // With no activity there is nothing to return a result to, so only the service setup has
        // run.
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("isBindSuccess", true);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        ConfirmDialogFactory.show(loginClickListener.fragment.getContext(), msg, "知道了", null);
    }
}
