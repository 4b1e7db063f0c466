/*
 * Reacts to the result of the bind screen's code request by toggling the login button. Success
 * enables the button and gives it the active background. An error disables it, sets the disabled
 * background and shows the error message in a confirm dialog.
 */
package app.login.ui;

import com.wellara.eos.dalrovel.R;
import app.ui.dialog2.ConfirmDialogFactory;
import app.login.LoginViewModel;

public class BindLoginStateCallback implements LoginViewModel.ResultListener {
    public final BindGetCodeClickListener clickListener;

    public BindLoginStateCallback(BindGetCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        BindPhoneFragment.findEnabledLoginButton(clickListener.fragment, R.id.login_button).setEnabled(true);
        BindPhoneFragment.findEnabledBackgroundView(clickListener.fragment, R.id.login_button).setBackgroundResource(R.drawable.ic_login_button);
    }

    @Override
    public void onError(int code, String msg) {
        BindPhoneFragment.findDisabledLoginButton(clickListener.fragment, R.id.login_button).setEnabled(false);
        BindPhoneFragment.findDisabledBackgroundView(clickListener.fragment, R.id.login_button).setBackgroundResource(R.drawable.ic_login_disable_button);
        // The dialog gets a fixed literal as its button text and no click handler.
        ConfirmDialogFactory.show(clickListener.fragment.getContext(), msg, "知道了", null);

    }
}
