/*
 * Performs phone-and-code login on the login screen. A tracking event is sent on every click
 * before validation, so taps with bad input are counted too. The phone number is checked first and
 * then the code, each failure showing its own toast. When both pass, the view model's login is
 * called with PhoneLoginResultCallback.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;

import com.wellara.eos.basecomponent.track.code.TrackZttLoginAuthPhone;
import com.wellara.eos.dalrovel.R;
import app.login.LoginViewModel;
import app.tracking.TrackingManager;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

public class PhoneLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final EditText phoneInput;
    public final EditText codeInput;

    public PhoneLoginClickListener(LoginFragment fragment, EditText phoneInput, EditText codeInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginAuthPhone());
        if (!InputValidator.INSTANCE.isMobileNumber(phoneInput.getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
            return;
        }
        // This check is reached only with a valid phone number, so one click shows at most one
        // toast.
        if (!InputValidator.INSTANCE.isVerificationCode(codeInput.getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.code_number_is_incorrect));
            return;
        }
        LoginViewModel.getInstance().login(phoneInput.getText().toString(), codeInput.getText().toString(), new PhoneLoginResultCallback(this));
    }
}
