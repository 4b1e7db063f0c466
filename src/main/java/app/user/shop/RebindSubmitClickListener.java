/*
 * Handles the submit click on PhoneRebindActivity. It checks the phone field first and then the
 * code field, showing the first error found. When both pass it sends them either to
 * verifyAndBindPhone or to bindPhone, depending on the counting flag. ChangePhoneSuccessCallback
 * sets that flag after the first step, so two successful submits complete a number change.
 */
package app.user.shop;

import android.view.View;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import app.login.ui.InputValidator;
import app.serviceinfo.AppContextHolder;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class RebindSubmitClickListener implements View.OnClickListener {
    public final PhoneRebindActivity rebindActivity;

    public RebindSubmitClickListener(PhoneRebindActivity rebindActivity) {
        this.rebindActivity = rebindActivity;
    }

    @Override
    public void onClick(View v) {
        // The phone check runs first, so an invalid phone hides any code error, and neither check
        // sends anything.
        if (!InputValidator.INSTANCE.isMobileNumber(PhoneRebindActivity.getPhoneEdit(rebindActivity).getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.phone_number_is_incorrect));
        } else if (!InputValidator.INSTANCE.isVerificationCode(PhoneRebindActivity.getCodeEdit(rebindActivity).getText().toString())) {
            ToastUtil.show(AppContextHolder.getString(R.string.code_number_is_incorrect));
        } else {
            // after the current number is verified, the entered number is bound as the new one
            if (PhoneRebindActivity.getCounting(rebindActivity)) {
                // Both fields are read again at call time, so the values sent are the ones shown
                // right now.
                LoginViewModel.getInstance()
                        .bindPhone(PhoneRebindActivity.getPhoneEdit(rebindActivity).getText().toString(),
                                PhoneRebindActivity.getCodeEdit(rebindActivity).getText().toString(),
                                new RebindSuccessCallback(this));
            } else {
                // ChangePhoneSuccessCallback clears both fields on success, so the next submit
                // needs a new number and code.
                LoginViewModel.getInstance()
                        .verifyAndBindPhone(PhoneRebindActivity.getPhoneEdit(rebindActivity).getText().toString(),
                                PhoneRebindActivity.getCodeEdit(rebindActivity).getText().toString(),
                                new ChangePhoneSuccessCallback(this));
            }
        }
    }
}
