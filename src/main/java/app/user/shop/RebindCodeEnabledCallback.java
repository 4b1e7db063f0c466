/*
 * Result listener for sendVerificationCode, the code request sent while the counting flag is still
 * false. Success moves focus to the code field and enables the submit button with the active
 * background. Failure shows the message, switches to the disabled background and disables the
 * button, so submit stays blocked until a later code request succeeds.
 */
package app.user.shop;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class RebindCodeEnabledCallback implements LoginViewModel.ResultListener {
    public final RebindSendCodeClickListener sendCodeClick;

    public RebindCodeEnabledCallback(RebindSendCodeClickListener sendCodeClick) {
        this.sendCodeClick = sendCodeClick;
    }

    @Override
    public void onSuccess() {
        PhoneRebindActivity.getPhoneEdit(sendCodeClick.rebindActivity).clearFocus();
        PhoneRebindActivity.getCodeEdit(sendCodeClick.rebindActivity).requestFocus();
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setBackgroundResource(R.drawable.bg_rebind_button);
        // This path toggles the enabled state, while RebindCodeCallback toggles clickability.
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setEnabled(true);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setBackgroundResource(R.drawable.bg_rebind_disable_button);
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setEnabled(false);
    }
}
