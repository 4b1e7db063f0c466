package app.login.ui;

import android.content.Context;

import com.wellara.eos.dalrovel.R;
import app.contract.ShareNavigator;
import app.login.LoginViewModel;
import app.util.ToastUtil;
import service.registry.ServiceRegistry;
import app.serviceinfo.AppContextHolder;

/**
 * Result of logging in with phone and code.
 */
public class PhoneLoginResultCallback implements LoginViewModel.LoginListener {
    public final PhoneLoginClickListener loginClickListener;

    public PhoneLoginResultCallback(PhoneLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess() {
        // On success the share service is initialized before the activity finishes. A detached
        // fragment has no context; the app context still opens the main page.
        Context context = loginClickListener.fragment.getContext();
        ServiceRegistry.getInstance().get(ShareNavigator.class).initialize(context != null ? context : AppContextHolder.getAppContext());
        if (loginClickListener.fragment.getActivity() != null) {
            loginClickListener.fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure() {
        // Every failure is reported as an incorrect code, whatever the cause.
        ToastUtil.show(AppContextHolder.getString(R.string.code_number_is_incorrect));
    }
}
