/*
 * Starts a login code request from the phone screen's get-code view. A valid mobile number sends
 * the request with LoginCodeSendCallback and starts a 60-second countdown stored on the fragment.
 * An invalid number only shows a toast.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

public class LoginGetCodeClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView getCodeView;


    public LoginGetCodeClickListener(LoginFragment fragment, EditText phoneInput, EditText codeInput, TextView getCodeView) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.getCodeView = getCodeView;
    }

    @Override
    public void onClick(View v) {

        String phone = phoneInput.getText().toString();
        if (InputValidator.INSTANCE.isMobileNumber(phone)) {
            LoginViewModel.getInstance().sendCodeForLogin(phone, new LoginCodeSendCallback(this));
            // The timer starts right after the request is issued, without waiting for its result.
            // The view therefore stays locked for the whole countdown even if sending fails.
            LoginFragment.setCountDownTimer(fragment, new LoginCodeCountDownTimer(this, 60000, 1000));
            LoginFragment.getCountDownTimer(fragment).start();
        } else {
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
        }
    }
}
