/*
 * Submits the bind-phone form. It checks the phone number and then the code, showing a toast for
 * the first check that fails. When both pass, it calls the view model's loginByCode with
 * BindPhoneResultCallback as the result listener.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;

import com.wellara.eos.dalrovel.R;
import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

public class BindLoginClickListener implements View.OnClickListener {
    public final BindPhoneFragment fragment;
    public final EditText phoneInput;
    public final EditText codeInput;

    public BindLoginClickListener(BindPhoneFragment fragment, EditText phoneInput, EditText codeInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.INSTANCE.isMobileNumber(phoneInput.getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
            return;
        }
        // This check is reached only after the phone number passes, so one click shows at most one
        // toast.
        if (!InputValidator.INSTANCE.isVerificationCode(codeInput.getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.code_number_is_incorrect));
            return;
        }
        LoginViewModel.getInstance().loginByCode(phoneInput.getText().toString(), codeInput.getText().toString(), new BindPhoneResultCallback(this));
    }
}
