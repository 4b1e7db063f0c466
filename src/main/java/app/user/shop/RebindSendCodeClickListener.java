/*
 * Handles the get-code click on PhoneRebindActivity. A valid mobile number leads to one code
 * request, whose kind depends on the activity's counting flag, and to a fresh 60-second
 * CodeCountdownTimer that locks the label. An invalid number only shows an error toast. It also
 * serves as the holder through which both code callbacks and the timer reach the activity.
 */
package app.user.shop;

import android.view.View;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.login.ui.InputValidator;
import app.serviceinfo.AppContextHolder;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class RebindSendCodeClickListener implements View.OnClickListener {
    public final PhoneRebindActivity rebindActivity;

    public RebindSendCodeClickListener(PhoneRebindActivity rebindActivity) {
        this.rebindActivity = rebindActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = PhoneRebindActivity.getPhoneEdit(rebindActivity).getText().toString();
        if (InputValidator.INSTANCE.isMobileNumber(phone)) {
            // the flag is set once the current number has been verified
            if (PhoneRebindActivity.getCounting(rebindActivity)) {
                LoginViewModel.getInstance().sendBindCode(phone, new RebindCodeCallback(this));
            } else {
                LoginViewModel.getInstance().sendVerificationCode(phone, new RebindCodeEnabledCallback(this));
            }
            // The timer starts right after the request is issued, not in its callback, so the
            // label is locked for 60 s whatever the result; each click stores a new timer in place
            // of the old one.
            PhoneRebindActivity.setCountDownTimer(rebindActivity, new CodeCountdownTimer(this, 60000, 1000));
            PhoneRebindActivity.getCountDownTimer(rebindActivity).start();
        } else {
            // No request is sent and no timer is started here, so the label stays usable.
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
        }
    }
}
