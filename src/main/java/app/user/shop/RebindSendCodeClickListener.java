package app.user.shop;

import android.view.View;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.client.component.common.util.validator.ValidatorUtils;
import app.library.base.core.context.GlobalContext;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

/**
 * Sends a verification code for the number typed on the rebind screen.
 */
public class RebindSendCodeClickListener implements View.OnClickListener {
    public final PhoneRebindActivity rebindActivity;

    public RebindSendCodeClickListener(PhoneRebindActivity rebindActivity) {
        this.rebindActivity = rebindActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = PhoneRebindActivity.getPhoneEdit(rebindActivity).getText().toString();
        if (ValidatorUtils.isValidPhone(phone)) {
            // the flag is set once the current number has been verified
            if (PhoneRebindActivity.isCounting(rebindActivity)) {
                // Second stage: a bind code goes to the newly entered number.
                LoginViewModel.getInstance().sendBindCode(phone, new RebindCodeCallback(this));
            } else {
                // First stage: the code is sent to check the current number.
                LoginViewModel.getInstance().sendVerificationCode(phone, new RebindCodeEnabledCallback(this));
            }
            // The 60-second countdown with 1-second ticks starts right after the request, without
            // waiting for its result.
            PhoneRebindActivity.setCountDownTimer(rebindActivity, new CodeCountdownTimer(this, 60000, 1000));
            PhoneRebindActivity.getCountDownTimer(rebindActivity).start();
        } else {
            // An invalid number sends nothing and starts no countdown.
            ToastUtil.showToast(GlobalContext.getString(R.string.phone_number_is_incorrect));
        }
    }
}
