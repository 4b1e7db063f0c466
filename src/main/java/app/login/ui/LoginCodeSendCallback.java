/*
 * Receives the outcome of a login code request started by LoginGetCodeClickListener and updates
 * the login button.
 */
package app.login.ui;

import com.wellara.eos.dalrovel.R;
import app.login.LoginViewModel;

public class LoginCodeSendCallback implements LoginViewModel.VerifyCodeListener {

    public final LoginGetCodeClickListener getCodeListener;

    public LoginCodeSendCallback(LoginGetCodeClickListener getCodeListener) {
        this.getCodeListener = getCodeListener;
    }

    @Override
    public void onSuccess() {
        // Focus moves from the phone field to the code field so the user can type the received
        // code. The login button is then enabled with its active background.
        getCodeListener.phoneInput.clearFocus();
        getCodeListener.codeInput.requestFocus();
        LoginFragment.findEnabledLoginButton(getCodeListener.fragment, R.id.login_button).setEnabled(true);
        LoginFragment.findEnabledBackgroundView(getCodeListener.fragment, R.id.login_button).setBackgroundResource(R.drawable.ic_login_button);
    }

    @Override
    public void onFailure() {
        // A failure disables the login button and swaps in the disabled background. No message is
        // shown.
        LoginFragment.findDisabledLoginButton(getCodeListener.fragment, R.id.login_button).setEnabled(false);
        LoginFragment.findDisabledBackgroundView(getCodeListener.fragment, R.id.login_button).setBackgroundResource(R.drawable.ic_login_disable_button);
    }
}
