/*
 * Result listener for sendBindCode, the code request sent once the counting flag is true. Success
 * moves focus from the phone field to the code field and makes the submit button clickable with
 * the active background. Failure shows the message, switches to the disabled background and makes
 * the button unclickable until a later request succeeds.
 */
package app.user.shop;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class RebindCodeCallback implements LoginViewModel.ResultListener {
    public final RebindSendCodeClickListener sendCodeClick;

    public RebindCodeCallback(RebindSendCodeClickListener sendCodeClick) {
        this.sendCodeClick = sendCodeClick;
    }

    @Override
    public void onSuccess() {
        PhoneRebindActivity.getPhoneEdit(sendCodeClick.rebindActivity).clearFocus();
        PhoneRebindActivity.getCodeEdit(sendCodeClick.rebindActivity).requestFocus();
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setBackgroundResource(R.drawable.bg_rebind_button);
        // This path toggles clickability, while RebindCodeEnabledCallback toggles the enabled
        // state.
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setClickable(true);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setBackgroundResource(R.drawable.bg_rebind_disable_button);
        PhoneRebindActivity.getRebindButton(sendCodeClick.rebindActivity).setClickable(false);
    }
}
