/*
 * Countdown for the get-code label on PhoneRebindActivity, built by RebindSendCodeClickListener
 * with 60000 ms in total and 1000 ms steps. Each tick shows the whole seconds left in grey and
 * disables the label so no second code can be requested. On finish the string resource text, the
 * darker colour and the enabled state are put back.
 */
package app.user.shop;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import app.serviceinfo.AppContextHolder;
import com.wellara.eos.dalrovel.R;
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity;

public class CodeCountdownTimer extends CountDownTimer {
    public final RebindSendCodeClickListener sendCodeClick;

    public CodeCountdownTimer(RebindSendCodeClickListener sendCodeClick, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sendCodeClick = sendCodeClick;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows "59s" and 1999 ms shows "1s".
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setText(millisUntilFinished / 1000 + "s");
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setTextColor(ContextCompat.getColor(sendCodeClick.rebindActivity, R.color.color_ff999999));
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setText(AppContextHolder.getString(R.string.get_login_code));
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setTextColor(ContextCompat.getColor(sendCodeClick.rebindActivity, R.color.color_ff333333));
        PhoneRebindActivity.getGetCodeTextView(sendCodeClick.rebindActivity).setEnabled(true);
    }
}
