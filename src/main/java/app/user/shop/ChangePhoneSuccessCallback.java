/*
 * Result listener for verifyAndBindPhone, the first submit step on PhoneRebindActivity. On success
 * it sets the activity's counting flag, stops the running countdown and turns the screen into the
 * new-number form: the button and title get new text, both edit fields are cleared, the get-code
 * label is reset and re-enabled, and focus moves to the phone field. On error it only shows the
 * returned message, so the flag stays as it was and the next submit takes the same branch.
 */
package app.user.shop;

import android.support.v4.content.ContextCompat;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class ChangePhoneSuccessCallback implements LoginViewModel.ResultListener {
    public final RebindSubmitClickListener submitClick;

    public ChangePhoneSuccessCallback(RebindSubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onSuccess() {
        // With counting now true, later clicks on send-code and submit go to sendBindCode and
        // bindPhone.
        PhoneRebindActivity.setCounting(submitClick.rebindActivity, true);
        PhoneRebindActivity.stopCountDown(submitClick.rebindActivity);
        ToastUtil.show("当前手机号验证成功");
        PhoneRebindActivity.getRebindButton(submitClick.rebindActivity).setText("更换手机号");
        PhoneRebindActivity.getPhoneEdit(submitClick.rebindActivity).setHint("请输入你要绑定的手机号");
        PhoneRebindActivity.getPhoneEdit(submitClick.rebindActivity).setText("");
        PhoneRebindActivity.getCodeEdit(submitClick.rebindActivity).setText("");
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setText("获取验证码");
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setEnabled(true);
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setTextColor(ContextCompat.getColor(submitClick.rebindActivity, R.color.color_ff333333));
        PhoneRebindActivity.getCodeEdit(submitClick.rebindActivity).clearFocus();
        PhoneRebindActivity.getPhoneEdit(submitClick.rebindActivity).requestFocus();
        PhoneRebindActivity.getTitleBar(submitClick.rebindActivity).setTitle("更换手机号");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
    }
}
