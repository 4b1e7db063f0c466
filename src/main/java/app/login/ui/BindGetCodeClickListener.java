/*
 * Asks for a verification code in the bind-phone flow when the get-code view is tapped. An invalid
 * mobile number shows a toast and stops. Otherwise the view model's verifyCode is called with
 * BindLoginStateCallback as the listener, and a countdown is stored on the fragment and started.
 */
package app.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

public class BindGetCodeClickListener implements View.OnClickListener {
    public final BindPhoneFragment fragment;
    public final EditText phoneInput;
    public final TextView getCodeView;

    public BindGetCodeClickListener(BindPhoneFragment fragment, EditText phoneInput, TextView getCodeView) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
        this.getCodeView = getCodeView;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString();
        if (!InputValidator.INSTANCE.isMobileNumber(phoneInput.getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
            return;
        }

        LoginViewModel.getInstance().verifyCode(phone, new BindLoginStateCallback(this));
        // The timer is stored on the fragment before it starts so that onDestroyView can cancel
        // it. 60000 ms in 1000 ms steps gives about one tick per second for a minute.
        BindPhoneFragment.setCountDownTimer(fragment, new BindCodeCountDownTimer(this, 60000, 1000));
        BindPhoneFragment.getCountDownTimer(fragment).start();
    }
}
