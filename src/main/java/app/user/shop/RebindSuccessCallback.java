/*
 * Result listener for bindPhone, the final step of a number change. On success it sets the
 * counting flag, stops the countdown, shows a success toast, resets the get-code label's text,
 * colour and enabled state, and finishes PhoneRebindActivity. On error it only shows the message
 * and the screen stays open for another try.
 */
package app.user.shop;

import android.support.v4.content.ContextCompat;

import app.login.LoginViewModel;
import app.util.ToastUtil;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class RebindSuccessCallback implements LoginViewModel.ResultListener {
    public final RebindSubmitClickListener submitClick;

    public RebindSuccessCallback(RebindSubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onSuccess() {
        PhoneRebindActivity.setCounting(submitClick.rebindActivity, true);
        PhoneRebindActivity.stopCountDown(submitClick.rebindActivity);
        ToastUtil.show("重新绑定成功");
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setText("获取验证码");
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setEnabled(true);
        PhoneRebindActivity.getGetCodeTextView(submitClick.rebindActivity).setTextColor(ContextCompat.getColor(submitClick.rebindActivity, R.color.color_ff333333));
        // finish() comes last, after the timer is stopped and the label reset, so no tick can
        // reach the label once the screen closes.
        submitClick.rebindActivity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
    }
}
